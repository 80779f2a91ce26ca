/*
 * Holds an SNMP object identifier as dotted text, either given as is or built from bytes. getSize
 * and subOid first call trim, which writes the stripped text back into the field, so later getOid
 * and toString calls see it; both then split the text on dots.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

/**
 * SNMP object identifier.
 */
public class Oid extends ModuleDto {
    
    private static String regExprOidSeparator = "\\.";
    
    private String oid = "";

    public Oid() {
        
    }

    public Oid(String oid) {
        this.oid = oid;
    }

    public Oid(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if(i > 0) {
                builder.append('.');
            }
            // Masking reads each byte as unsigned, so {1, 3, -1} gives "1.3.255".
            builder.append(bytes[i] & 0xFF);
        }
        this.oid = builder.toString();
    }
    
    public int getSize() {
        // Trimming strips leading and trailing dots first, so ".1.3." counts as 2 parts and "."
        // as none.
        this.trim();
        String[] numbers = oid.split(regExprOidSeparator);
        // Splitting empty text yields one empty element, so the empty check is what gives 0.
        return oid.isEmpty() ? 0 : numbers.length;
    }
    
    public Oid subOid(int beginIndex, int endIndex) {
        this.trim();
        String ret = "";
        String[] numbers = oid.split(regExprOidSeparator);
        beginIndex = Math.max(beginIndex, 0);
        endIndex = Math.min(endIndex, numbers.length);
        for (int pos = beginIndex; pos < endIndex; pos++) {
            if(!ret.isEmpty()) {
                // separator only from 2nd number
                ret = ret + ".";
            }
            ret = ret + numbers[pos];
        }
        return new Oid(ret);
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    @Override
    public String toString() {
        return oid;
    }    
    
    /**
     * Removes spaces, tabs and dots at begin and end
     */
    private void trim() {
        // Each pass drops one character, from the front if it is a space, tab or dot, else from
        // the back, until a pass changes nothing; ". 1." becomes "1".
        int len = oid.length();
        boolean end=false;
        while (!end) {
            if(len == 0) {
                end = true;
            } else {
                char c = oid.charAt(0);
                if(c==' ' || c=='\t' || c=='.') {
                    // delete at begin
                    oid = oid.substring(1);
                } else {
                    c = oid.charAt(len-1);
                    if(c==' ' || c=='\t' || c=='.') {
                        // delete at end
                        oid = oid.substring(0, len-1);
                    }
                }
            }
            if (len==oid.length()) {
                end = true;
            } else {
                len = oid.length();
            }
        }
    }
}
