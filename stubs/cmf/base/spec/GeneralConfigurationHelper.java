/*
 * Stand-in for the management system's (the host's) GeneralConfigurationHelper, which is not part
 * of this library. Each attribute of an element sets the property of the same name on an object
 * through its public setter, converted to the setter's parameter type.
 */
package cmf.base.spec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Node;

public final class GeneralConfigurationHelper {

    private GeneralConfigurationHelper() {
    }

    /**
     * psmVersion="3" calls setPsmVersion(3); an attribute without a matching setter is passed over.
     */
    public static void transferAttributesToObject(Node node, Object target) {
        for (int i = 0; i < node.getAttributes().getLength(); i++) {
            Node attribute = node.getAttributes().item(i);
            String name = attribute.getLocalName() != null ? attribute.getLocalName() : attribute.getNodeName();
            Method setter = findSetter(target.getClass(), name);
            if (setter == null) {
                continue;
            }
            try {
                setter.invoke(target, convert(attribute.getNodeValue(), setter.getParameterTypes()[0]));
            } catch (IllegalAccessException | InvocationTargetException ex) {
                throw new IllegalStateException("Cannot set attribute " + name + " on " + target.getClass().getName(), ex);
            }
        }
    }

    private static Method findSetter(Class<?> type, String property) {
        String setterName = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                    && isConvertible(method.getParameterTypes()[0])) {
                return method;
            }
        }
        return null;
    }

    private static boolean isConvertible(Class<?> type) {
        return type == String.class || type == Integer.class || type == int.class
                || type == Boolean.class || type == boolean.class;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(value.trim());
        }
        if (type == Boolean.class || type == boolean.class) {
            // xs:boolean also allows 1 and 0
            return Boolean.valueOf(value.trim().equals("true") || value.trim().equals("1"));
        }
        return value;
    }
}
