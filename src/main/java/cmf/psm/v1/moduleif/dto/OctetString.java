package cmf.psm.v1.moduleif.dto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.BitSet;
import java.util.regex.Pattern;

/**
 * Immutable byte sequence; every constructor taking an array copies it, and getBytes hands out a
 * copy, so callers never share the internal buffer.
 */
public class OctetString {

    private static final Pattern HEX_PATTERN = Pattern.compile("[0-9a-fA-F]*");

    public static final OctetString EMPTY = new OctetString();

    private final byte[] buffer;

    /**
     * Constructor with byte array 
     * @param bytes
     */
    public OctetString(byte[] bytes) {
        buffer = new byte[bytes.length];
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
    }

    /**
     * Constructor with BitSet
     * The minimum number of bytes to represent the bit set. The bit byte n is 
     * BitSet bit index n, byte(0) MSB of bit 0..7, byte(1) bit 8..15.
     * (bit set:111.. -> octet 0xFF..)
     *
     * @param bits bit set to created Octet String from
     */
    public OctetString(BitSet bits) {
        // Rounds up to whole bytes: bits.length() of 9 gives (9 + 7) / 8 = 2 bytes; an empty
        // BitSet gives 0 bytes.
        int size = (bits.length() + 7) / 8;
        buffer = new byte[size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 8; j++) {
                // Bit index i*8 lands in the most significant bit of byte i, so BitSet bit 0 set
                // gives 0x80.
                if (bits.get((i * 8) + (7 - j))) {
                    buffer[i] |= (1 << j);
                }
            }
        }
    }

    /**
     * Constructor with BitSet
     * Octet String of the given length. The bit byte n is 
     * BitSet bit index n, byte(0) MSB of bit 0..7, byte(1) bit 8..15.
     * (bit set:111.. -> octet 0xFF..)
     *
     * @param bits bit set to created Octet String from
     * @param length of Octet String
     */
    public OctetString(BitSet bits, int length) {
        // Only the bytes needed for the set bits are filled; the rest of the length bytes stay
        // zero. A length smaller than this size throws ArrayIndexOutOfBoundsException.
        int size = (bits.length() + 7) / 8;
        // length bytes have to be reserved
        buffer = new byte[length];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 8; j++) {
                if (bits.get((i * 8) + (7 - j))) {
                    buffer[i] |= (1 << j);
                }
            }
        }
    }

    /**
     * Constructor with byte 
     * @param value byte 
     */
    public OctetString(byte value) {
        buffer = new byte[1];
        buffer[0] = value;
    }

    /**
     * Constructor with byte array 
     * @param bytes
     * @param length to be of octet string
     */
    public OctetString(byte[] bytes, int length) {
        // Shorter input is zero-padded at the end, longer input is cut to the first length bytes.
        buffer = new byte[length];
        if (bytes.length < length) {
            int i;
            for (i = 0; i < bytes.length; i++) {
                buffer[i] = bytes[i];
            }
            // fill the remaining bytes with zero
            for (; i < length; i++) {
                buffer[i] = 0;
            }
        } else {
            System.arraycopy(bytes, 0, buffer, 0, length);
        }            
    }

    /**
     * Concatenates all chunks in order into one buffer; an empty chunk array gives an empty
     * OctetString.
     */
    public OctetString(byte[][] chunks) {
        int total = 0;
        int i;
        for (i = 0; i < chunks.length; i++) {
            total += chunks[i].length;
        }
        buffer = new byte[total];

        int pos = 0;
        for (i = 0; i < chunks.length; i++) {
            System.arraycopy(chunks[i], 0, buffer, pos, chunks[i].length);
            pos += chunks[i].length;
        }
    }

    public OctetString() {
        buffer = new byte[0];
    }

    /**
     * Keeps only the low 8 bits of each char, so characters above 0xFF lose their high byte.
     */
    public OctetString(char[] chars) {
        buffer = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            buffer[i] = (byte) chars[i];
        }
    }
    public OctetString(String source) {
        // Uses the platform default charset, unlike valueOf, which always uses UTF-8.
        this(source.getBytes());
    }
    
    /**
     * Accepts only radix 2 or 16; any other radix throws IllegalArgumentException.
     */
    public OctetString(String source, int radix) {
        //binary or hex
        int charPerNibble;
        switch (radix) {
            case 2:
                charPerNibble = 4;
                break;
            case 16:
                charPerNibble = 1;
                break;
            default:
                throw new IllegalArgumentException();
        }
        
        int charPerByte = charPerNibble * 2;

        // A length that is not a whole number of bytes is padded with leading zeros, e.g. hex
        // "ABC" becomes "0ABC" and gives 2 bytes.
        int destBytes = source.length() / charPerByte;
        if (source.length() % charPerByte > 0) {
            destBytes++;
            //append zeros to fill last byte
            for (int fillBytes = charPerByte - (source.length() % charPerByte); fillBytes > 0; fillBytes--) {
                source = "0" + source;
            }
        }
        
        this.buffer = new byte[destBytes];

        for (int i = 0; i < destBytes; i++) {
            int startPos = i * charPerByte;
            // Byte.parseByte is enough because one nibble is at most 15; a non-digit character
            // throws NumberFormatException.
            byte hiNibble = Byte.parseByte(
                    source.substring(startPos, startPos + charPerNibble), radix);
            startPos += charPerNibble;
            byte lowNibble = Byte.parseByte(
                    source.substring(startPos, startPos + charPerNibble), radix);
            // High nibble shifted left by 4, ORed with the low one: "A" and "5" give 0xA5.
            buffer[i] = (byte) ((hiNibble << (4)) | lowNibble);
        }
    }

    public OctetString concat(OctetString other) {
        byte[] combined = new byte[buffer.length + other.buffer.length];
        System.arraycopy(buffer, 0, combined, 0, buffer.length);
        System.arraycopy(other.buffer, 0, combined, buffer.length, other.buffer.length);
        return new OctetString(combined);
    }
    
    public static OctetString decode(String val, int radix) {
    	// Hex text that is not a hex number, spaces ignored, is taken as UTF-8 text rather than
    	// rejected.
    	if (radix == 16 && !(Pattern.compile("-??[0-9a-fA-F]*").matcher(val.replaceAll(" ", "")).matches()))							   
		  return OctetString.valueOf(val);
    	// Each leading zero byte of the text is kept, since the number below loses it.
    	if (radix == 16 && val.length() > 2 && val.startsWith("00"))
    	  return new OctetString(new byte[] { 0 }).concat(decode(val.substring(2), radix));
    	
		 // Only spaces are stripped by the pattern check above, so a value that still holds spaces
		 // makes this throw NumberFormatException.
		 BigInteger bi = new BigInteger(val, radix);

		 // A bit length that is a multiple of 8 means toByteArray added a leading zero sign byte,
		 // which is removed below; e.g. 0xFF gives {0x00, 0xFF} and then {0xFF}.
		 boolean containsLeadingSign = (bi.bitLength() % 8) != 0;

		 byte[] org = bi.toByteArray();
		 // Zero has bit length 0, so without this branch it would drop its only byte and come out
		 // empty.
		 if (bi.equals(BigInteger.ZERO)) {
			 // Special case: Value is 0
			 return new OctetString( new byte[] { 0 });
		 } else if(containsLeadingSign) {
			 // Keep as is
			 return new OctetString( org );  		   
		 } else { 
			 //  Remove leading zero
            byte[] dst = new byte[org.length - 1];
            System.arraycopy(org, 1, dst, 0, dst.length);
            return new OctetString(dst);
		 }	  	 
    }    
  
    /**
     * Creation of an OctetString from hex values.
     * Spaces between the hex values are optional.
     * e.g.:
     * No spaces: "00FF"
     * Spaces: "00 FF"
     *
     * @param hexString
     * @throws IllegalArgumentException
     * @return
     */  
    public static OctetString decode(String hexString) {
        return decode(hexString.replaceAll(" ", ""), 16);
    }

    /**
     * Creation of an OctetString from a string.
     *
     * @param source
     * @return
     * @throws IllegalArgumentException
     */
    public static OctetString valueOf(String source) throws IllegalArgumentException {
        OctetString result;
        try {
            result = new OctetString(source.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
        return result;
    }

    /**
     * Creation of an OctetString from hex values.
     * Spaces between the hex values are optional.
     * e.g.:
     * No spaces: "00FF"
     * Spaces: "00 FF"
     *
     * @param hexString
     * @throws IllegalArgumentException
     * @return
     */
    public static OctetString create(String hexString) {
        // Unlike decode, odd lengths and non-hex characters are rejected instead of being padded
        // or read as text.
        hexString = hexString.replaceAll(" ", "");

        // check length
        if ((hexString.length() % 2) != 0) {
            throw new IllegalArgumentException("illegal length");
        }

        // check characters
        if (!HEX_PATTERN.matcher(hexString).matches()) {
            throw new IllegalArgumentException("illegal characters: <" + hexString + ">");
        }

        byte[] bytes = new byte[hexString.length() / 2];

        for (int i = 0; i < hexString.length() / 2; i++) {
            int stringStartPos = i * 2;
            bytes[i] = (byte) Integer.parseInt(
                    hexString.substring(stringStartPos, stringStartPos + 2), 16);
        }
        return new OctetString(bytes);
    }
    @Override

    public String toString() {
        return toString(0);
    }

    public String toString(int startPos) {
        StringBuilder sb = new StringBuilder();
        for (int i = startPos; i < buffer.length; i++) {
            sb.append((char) (0xFF & buffer[i]));
        }
        return sb.toString();
    }

    /**
     * Adjust the size of a OctetString (most significant bits) if required
     * @param src source
     * @param fixLength new length
     * @return adjust OctetString, same if length is not changed
     */
    public static OctetString toBigEndianFixedLength(OctetString src, int fixLength) {
        // Pads with leading zeros or drops the leading bytes so the value keeps its low-order end:
        // {01 02 03} with length 2 gives {02 03}.
        if (src.getLength() == fixLength) {
            return src;
        } else {
            byte[] dest = new byte[fixLength];
            if (src.getLength() < fixLength) {
                System.arraycopy(src.getBytes(), 0, dest, fixLength - src.getLength(), src.getLength());
            } else { // (src.getLength()> fixLength)
                System.arraycopy(src.getBytes(), src.getLength() - fixLength, dest, 0, fixLength);
            }
            return new OctetString(dest);
        }
    }

    /**
     * Converting OctetString to bit representation.
     * It will look like:
     * ????????:????????:????????:????????
     * Where ? is 1 or 0
     *
     * @return
     */
    public String toBitString() {
        // Each byte uses 8 digits plus a colon separator; an empty buffer gives "".
        StringBuilder sb = new StringBuilder(buffer.length * 3 * 8);
        int i = 0;
        short[] buf = getShorts();

        while (i < buf.length) {
            for (int j = 7; j >= 0; j--) {
                int x = buf[i] >> j;

                if ((x & 1) > 0) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }

            i++;
            if (i == buf.length) {
                break;
            }
            sb.append(":");
        }
        return sb.toString();
    }

    /**
     * Converting OctetString to bit set.
     *
     * @return
     */
    public BitSet toBitSet() {
        BitSet bs = new BitSet();
        short[] shorts = getShorts();
        for (int i = 0; i < shorts.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Reverse of the BitSet constructor: the MSB of byte i becomes bit i*8.
                int shifted = (shorts[i] >>> j);
                if ((shifted & 1) > 0) {
                    bs.set((i * 8) + (7 - j));
                }
            }
        }
        return bs;
    }

    public String toDecimalString() {
        StringBuilder sb = new StringBuilder(buffer.length * 4);
        int i = 0;
        short[] buf = getShorts();

        // Without this guard an empty buffer would read buf[0] and throw.
        if (getLength() > 0) {
            while (true) {
                String s = Short.toString(buf[i]);

                sb.append(s);
                i++;
                if (i == buf.length) {
                    break;
                }
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Lowercase two-digit bytes separated by single spaces, e.g. "0a ff". A startPos past the end
     * makes the loop run past buf.length.
     */
    public String toHexString(int startPos) {
        StringBuilder sb = new StringBuilder((buffer.length - startPos) * 3);
        int i = startPos;
        short[] buf = getShorts();

        while (i != buf.length) {
            String s = Integer.toHexString(buf[i]);

            if (s.length() == 1) {
                sb.append("0");
            }
            sb.append(s);
            i++;
            if (i == buf.length) {
                break;
            }
            sb.append(" ");
        }
        return sb.toString();
    }
    
    /**
     * Give the hex value of one octet (byte).
     *
     * @param arrayPos position of octet
     * @return value (two characters)
     */
    public String toHexValue(int arrayPos) {
        StringBuilder sb = new StringBuilder(2);
        short value;
        
        // Adds 256 to negative bytes so 0xFF prints as "FF", not as the sign-extended int.
        if (buffer[arrayPos] < 0) {
            value = (short) (256 + buffer[arrayPos]);
        } else {
            value = buffer[arrayPos];
        }
        
        String s = Integer.toHexString(value).toUpperCase();

        if (s.length() == 1) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }

    public String toHexString() {
        return toHexString(0);
    }

    /**
     * Converting seems to be not a binary but clear text.
     *
     * @return String
     */
    public String toDisplayString() {
        // Stops at the first zero byte, so the result is treated as a NUL-terminated string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] > 0) {
                sb.append((char)buffer[i]);
            } else if (buffer[i] < 0) {
                sb.append((char)(buffer[i] + 256));
            } else {
                break;
            }
        }
        return sb.toString();
    }

    public int getLength() {
        return buffer.length;
    }

    /**
     * Returns the content of the Octet String as array of short-values.
     * The short-value of each array position is a 8-bit value from the Octet String.
     * For negative values 256 is added.
     * 
     * @return Octet String as short array
     */
    public short[] getShorts() {
        // Each entry is the unsigned byte value, 0..255.
        short[] result = new short[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            short value;
            if (buffer[i] < 0) {
                // add 256 if negative value is found
                value = (short) (256 + buffer[i]);
            } else {
                value = buffer[i];
            }
            result[i] = value;
        }
        return result;
    }

    /**
     * Returns the content of the Octet String as array of int-values.
     * The int-value of each array position is a 8-bit value from the Octet String.
     * For negative values 256 is added.
     * 
     * @return Octet String as int-array
     */
    public int[] getInts() {
        short[] shorts = getShorts();
        int[] ret = new int[shorts.length];
        for (int i = 0; i < shorts.length; i++) {
            ret[i] = shorts[i];
        }
        return ret;
    }
    
    public byte[] getBytes() {
        byte[] ret = new byte[buffer.length];
        System.arraycopy(buffer, 0, ret, 0, buffer.length);
        return ret;
    }

    /**
     * When the buffer is shorter than length, copying starts at 0 and srcBegin is ignored; the
     * copy is zero-padded at the end.
     */
    public byte[] getBytes(final int srcBegin, final int length) throws IndexOutOfBoundsException {
        byte[] result = new byte[length];
        if (buffer.length < length) {
            int i;
            for (i = 0; i < buffer.length; i++) {
                result[i] = buffer[i];
            }
            // fill the remaining bytes with zero
            for (; i < length; i++) {
                result[i] = 0;
            }
        } else {
            System.arraycopy(buffer, srcBegin, result, 0, length);
        }
        return result;
    }
    
    public boolean isEmpty() {
        return buffer.length == 0;
    }

    @Override
    public int hashCode() {
        // Only the length goes into the hash; this stays consistent with equals, because equal
        // contents always have equal length.
        return buffer.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OctetString) {
            OctetString other = (OctetString) obj;
            if (other.buffer.length != this.buffer.length) {
                return false;
            }
            for (int i = 0; i < buffer.length; i++) {
                if (this.buffer[i] != other.buffer[i]) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sequential reader over the buffer; each call moves index forward past what it returned.
     */
    public class Iterator {

        private int index;

        public byte[] move(int length) {
            byte[] result = new byte[length];
            System.arraycopy(buffer, index, result, 0, length);
            index += length;
            return result;
        }

        /**
         * Returns the bytes before the first byte equal to ch and skips the delimiter. The ch is
         * compared to the signed byte, so values above 127 never match.
         */
        public byte[] find(int ch) {
            int findpos = 0;
            for (int i = index; i < buffer.length; i++) {
                if (buffer[i] == ch) {
                    break;
                }
                findpos++;
            }
            byte[] result = new byte[findpos];
            System.arraycopy(buffer, index, result, 0, findpos);
            // With no delimiter found, index ends at the buffer length.
            index = Math.min(index + findpos + 1, buffer.length);
            return result;
        }

        public byte[] tail() {
            byte[] result = new byte[buffer.length - index];
            System.arraycopy(buffer, index, result, 0, buffer.length - index);
            index = buffer.length;
            return result;
        }
    }

    public Iterator getIterator() {
        return new Iterator();
    }
}
