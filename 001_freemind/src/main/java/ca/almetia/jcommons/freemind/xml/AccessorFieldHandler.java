package ca.almetia.jcommons.freemind.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor field handler that reads and writes one property through its class's get and set
 * methods. A primitive property also has a has method, and reads as null, so is not written,
 * while that returns false.
 */
class AccessorFieldHandler extends XMLFieldHandler {
	private Method getter;

	private Method setter;

	private Method hasValue;

	private AccessorFieldHandler(Class owner, String property, Class type)
			throws NoSuchMethodException {
		super();
		this.getter = owner.getMethod("get" + property, null);
		this.setter = owner.getMethod("set" + property, new Class[] { type });
		if (type.isPrimitive()) {
			this.hasValue = owner.getMethod("has" + property, null);
		}
	}

	/**
	 * Describes the field written as the attribute or element xmlName, e.g. "version" through
	 * getVersion and setVersion. Each field gets a FieldValidator, so validate() checks it.
	 */
	static XMLFieldDescriptorImpl describe(Class owner, String xmlName, Class type,
			NodeType nodeType) {
		XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(type, "_" + xmlName, xmlName,
				nodeType);
		String property = xmlName.substring(0, 1).toUpperCase() + xmlName.substring(1);
		try {
			desc.setHandler(new AccessorFieldHandler(owner, property, type));
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError(e.getMessage());
		}
		desc.setValidator(new FieldValidator());
		return desc;
	}

	public Object getValue(Object object) throws IllegalStateException {
		if (hasValue != null && !((Boolean) invoke(hasValue, object, null)).booleanValue()) {
			return null;
		}
		return invoke(getter, object, null);
	}

	public void setValue(Object object, Object value) throws IllegalStateException,
			IllegalArgumentException {
		invoke(setter, object, new Object[] { value });
	}

	private static Object invoke(Method method, Object object, Object[] args) {
		try {
			return method.invoke(object, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getTargetException().toString());
		}
	}
}
