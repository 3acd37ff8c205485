package ca.almetia.jcommons.marshaller;

import ca.almetia.jcommons.freemind.maputil.MapUtils;
import ca.almetia.jcommons.freemind.xml.Map;
import ca.almetia.jcommons.freemind.xml.Node;
import ca.almetia.jcommons.freemind.xml.types.NodeItemPOSITIONType;
import ca.almetia.jcommons.marshaller.array.IArrayConverter;
import ca.almetia.jcommons.marshaller.type.IMarshaller;
import ca.almetia.jcommons.marshaller.type.IShortCircuit;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import junitx.util.PrivateAccessor;

/**
 * Renders an object graph as a FreeMind map, recursing through fields, getters, arrays and
 * registered type marshallers.
 */
public class Marshaller {
	private final static Field[] EMPTY_FIELD_ARRAY = new Field[0];
	private final static Object[] EMPTY_OBJECT_ARRAY = new Object[0];
	private final static Comparator FIELD_COMPARATOR = new FieldComparator();

	/**
	 * Modes for fqcn(Class): names whose text starts with "java" keep their package only under
	 * FQCN_ALWAYS, others lose it only under FQCN_NEVER.
	 */
	public static int FQCN_NEVER = 0;
	public static int FQCN_FOR_NON_JDK_ONLY = 1;
	public static int FQCN_ALWAYS = 2;

	public static int SHOW_DECLARED_TYPE = 1;
	public static int SHOW_ACTUAL_TYPE = 2;

	public static int REFERENCE_PRIVATE_FIELDS = 0;
	public static int REFERENCE_PUBLIC_GETTERS = 1;

	private int fqcn;
	private int showType;
	private int referenceType;

	/**
	 * Maps each visited object to its node id; HashMap matching means equal() objects share the
	 * first node. marshal(Object) clears both for each new map, so links stay within that map.
	 */
	private HashMap alreadySeenMap;
	private int lastId = 0;

	private MarshallerFactory marshallerFactory;
	private ShortCircuitFactory shortCircuitFactory;

	// lazily looked-up classes
	static Class stringClass;
	static Class classClass;

	public Marshaller(int fqcn, int showType) {
		this(fqcn, showType, REFERENCE_PRIVATE_FIELDS);
	}

	public Marshaller(int fqcn, int showType, int referenceType) {
		this(fqcn, showType, referenceType, MarshallerFactory.getInstance());
	}

	public Marshaller(int fqcn, int showType, MarshallerFactory factory) {
		this(fqcn, showType, REFERENCE_PRIVATE_FIELDS, factory);
	}

	/**
	 * Each Marshaller builds its own ShortCircuitFactory rather than using the singleton, so
	 * changes to it stay local.
	 */
	public Marshaller(int fqcn, int showType, int referenceType, MarshallerFactory factory) {
		this.fqcn = fqcn;
		this.showType = showType;
		this.referenceType = referenceType;
		this.alreadySeenMap = new HashMap();
		this.marshallerFactory = factory;
		this.shortCircuitFactory = new ShortCircuitFactory();
	}

	/**
	 * Build a FreeMind representation of the object.
	 * 
	 * @param object The object to be visualized
	 * @return the map
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	public Map marshal(Object object) throws NoSuchFieldException, IllegalAccessException, ClassNotFoundException {

		alreadySeenMap.clear();
		lastId = 0;
		Map map = new Map();
		// object must be non-null; getClass() on null throws NullPointerException.
		Node rootNode = MapUtils.makeNode(fqcn(object.getClass()));

		map.setNode(rootNode);
		map.setVersion("0.8.0");

		// The toString() branch sits on the left; fields follow from the recursive call.
		Node node = MapUtils.makeNode("toString()", NodeItemPOSITIONType.LEFT);
		MapUtils.addChild(node, MapUtils.makeNode(object.toString()));
		MapUtils.addChild(rootNode, node);
		this.marshal(rootNode, object);

		return map;
	}
	
	/**
	 * Fill-in the given rootNode to represent the object.
	 * 
	 * @param rootNode The template FreeMind node.
	 * @param object The object to be visualized
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	public void marshal(Node rootNode, Object object) 
			throws NoSuchFieldException, 
					IllegalAccessException, 
					ClassNotFoundException {

		if (object == null) {
			MapUtils.addChild(rootNode, MapUtils.makeNode("null"));
			return;
		}

		// A repeated object becomes a link to its first node instead of being expanded again,
		// which ends cycles.
		String linkTarget = (String) alreadySeenMap.get(object);
		if (linkTarget != null) {
			MapUtils.addLink(rootNode, linkTarget);
			rootNode.setLINK(new StringBuffer("#").append(linkTarget).toString());
		} else {
			// todo: can have short-circuit irregardless of object recursion.
			IShortCircuit shortCircuit = shortCircuitFactory.getRegistrant(object.getClass());
			// A short-circuited object still uses up an id but is never recorded, so it is
			// expanded again wherever it reappears. Ids then have gaps, e.g. link3 used up and the
			// next recorded object gets link4.
			boolean marshalObject = true;
			if (shortCircuit != null) {
				marshalObject = !shortCircuit.isShortCircuit(object);
			}
			linkTarget = getNextId();
			if (marshalObject) {
				rootNode.setID(linkTarget);
				alreadySeenMap.put(object, linkTarget);
			}

			// A registered type marshaller takes precedence over reflection; it receives this
			// Marshaller so it can recurse.
			IMarshaller marshal = marshallerFactory.getRegistrant(object.getClass());
			if (marshal != null) {
				marshal.marshal(this, rootNode, object);
			} else {
				this.marshalInternal(rootNode, object);
			}
		}
	}

	/**
	 * Fill-in the given rootNode to represent the object.
	 * 
	 * @param rootNode The template FreeMind node.
	 * @param object The object to be visualized
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	private void marshalInternal(Node rootNode, Object object) throws NoSuchFieldException, IllegalAccessException,
			ClassNotFoundException {
		// Arrays are handled first, whatever referenceType is.
		int dim = this.arrayDimension(object.getClass());
		if (dim > 0) {
			this.marshalArray(rootNode, object, dim);
		} else if (referenceType == REFERENCE_PRIVATE_FIELDS) {
			this.marshalPrivateFields(rootNode, object);
		} else {
			this.marshalPublicAccessors(rootNode, object);
		}
	}

	/**
	 * Use reflection to recursively visualize the private fields of this object.
	 * 
	 * @param rootNode
	 * @param object
	 * @throws NoSuchFieldException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 */
	private void marshalPrivateFields(Node rootNode, Object object) throws NoSuchFieldException, IllegalAccessException,
			ClassNotFoundException {
		// Includes superclass and static fields, sorted by name so output order is stable.
		Field[] fields = getAllFields(object);
		for (int x = 0; x < fields.length; x++) {
			Field field = fields[x];
			Object fieldObject = PrivateAccessor.getField(object, field.getName());

			String modifiers = Modifier.toString(field.getModifiers());
			String type;
			// turn private field visualization into polymorphic visualization:
			if ((showType == SHOW_DECLARED_TYPE) || (fieldObject == null)) {
				type = fqcn(field.getType());
			} else {
				// display actual type:
				if (field.getType().isPrimitive()) {
					type = fqcn(field.getType());
				} else {
					type = fqcn(fieldObject.getClass());
				}
			}
			// Label such as "private int count"; with no modifiers it starts with a space.
			Node node = MapUtils.makeNode(
					new StringBuffer(modifiers).append(" ").append(type).append(" ").append(field.getName()).toString());
			MapUtils.addChild(rootNode, node);

			if (field.getType().isPrimitive()) {
				MapUtils.addChild(node, MapUtils.makeNode(fieldObject.toString()));
			} else {
				marshal(node, fieldObject);
			}
		}
	}

	/**
	 * Use reflection to recursively visualize the public accessors of this object.
	 * 
	 * @param rootNode
	 * @param object
	 * @throws NoSuchFieldException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 */
	private void marshalPublicAccessors(Node rootNode, Object object) throws NoSuchFieldException,
			IllegalAccessException, ClassNotFoundException {

		// This is incomplete work as there is no way of determining
		// the name of the getter, only an education guess.
		// A much better route is to utilize the java.beans package
		// which has this hard-coded BeanInfo knowledge.
		Method[] methods = object.getClass().getMethods();
		for (int x = 0; x < methods.length; x++) {
			Method method = methods[x];
			String name = method.getName();
			String propertyName;
			// Prefix stripped and lowered, e.g. "getFooBar" gives "fooBar" and "isEmpty" gives
			// "empty".
			if (name.startsWith("get") && !"getClass".equals(name)) {
				propertyName = convertToLowerCamelCase(name.substring(3));
			} else if (name.startsWith("is")) {
				propertyName = convertToLowerCamelCase(name.substring(2));
			} else if (name.startsWith("has") && !"hashCode".equals(name)) {
				// unclear if has* properties should be included.
				propertyName = convertToLowerCamelCase(name.substring(3));
			} else {
				continue;
			}

			// Methods with parameters are skipped even when the prefix matches.
			if (method.getParameterTypes().length == 0) {
				try {
					boolean isPrimitive = method.getReturnType().isPrimitive();

					// Runs the getter, so any side effects it has happen during marshalling.
					Object fieldObject = method.invoke(object, EMPTY_OBJECT_ARRAY);

					String modifiers = Modifier.toString(method.getModifiers());
					String type;
					// turn accessor visualization into polymorphic visualization:
					if ((showType == SHOW_DECLARED_TYPE) || (fieldObject == null) || isPrimitive) {
						type = fqcn(method.getReturnType());
					} else {
						// display actual type:
						type = fqcn(fieldObject.getClass());
					}

					Node node = MapUtils.makeNode(new StringBuffer(modifiers).append(" ").append(type).append(" ")
							.append(propertyName).toString());
					MapUtils.addChild(rootNode, node);

					if (fieldObject == null) {
						MapUtils.addChild(node, MapUtils.makeNode("null"));
					} else if (isPrimitive) {
						MapUtils.addChild(node, MapUtils.makeNode(fieldObject.toString()));
					} else {
						marshal(node, fieldObject);
					}
				} catch (InvocationTargetException e) {
					// alas, some accessors don't work.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Convert the given string into a camel case where the first character is lowercase.
	 * 
	 * @param text any string
	 * @return null if the string is null, empty if the string is empty, camel case otherwise
	 */
	public static String convertToLowerCamelCase(String text) {
		// Only the first character changes, e.g. "Name" gives "name" and "URL" gives "uRL".
		if (text == null) {
			return null;
		} else if (text.length() == 0) {
			return text;
		} else if (text.length() == 1) {
			return text.toLowerCase();
		} else {
			return new StringBuffer(text.substring(0, 1).toLowerCase()).append(text.substring(1)).toString();
		}
	}

	/**
	 * Render an array.
	 * 
	 * @param rootNode
	 * @param object
	 * @param dim
	 * @throws ClassNotFoundException
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 */
	private void marshalArray(Node rootNode, Object object, int dim) throws ClassNotFoundException,
			NoSuchFieldException, IllegalAccessException {

		// Innermost component, e.g. int for int[][].
		Class arrayClass = arrayType(object.getClass());

		// The registered converter replaces the primitive array, so the dimension is recomputed
		// below from the converted object.
		if (arrayClass.isPrimitive()) {
			object = this.convertToStringArray(object, arrayClass, dim);
		}

		boolean marshalArrayType = false;
		// Element type labels appear only for non-String reference arrays; primitive and String
		// arrays show just the index.
		if (!arrayClass.isPrimitive()) {
			Class clazz = stringClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("java.lang.String");
				} catch (java.lang.ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				stringClass = clazz;
			}
			marshalArrayType = !clazz.equals(arrayClass);
		}

		dim = this.arrayDimension(object.getClass());
		switch (dim) {
		// Reached when the converter returns a non-array.
		case 0:
			MapUtils.addChild(rootNode, MapUtils.makeNode(object.toString()));
			break;

		case 1: {
			Object[] array = (Object[]) object;

			if (array.length == 0) {
				MapUtils.addChild(rootNode, MapUtils.makeNode("[0] size array / empty"));
			}
			for (int x = 0; x < array.length; x++) {
				String prefix = new StringBuffer("[").append(x).append("]").toString();
				if (marshalArrayType) {
					// Each element's runtime type, or the declared component type when it is null,
					// e.g. "[2] Integer".
					prefix = new StringBuffer(prefix).append(" ").append(fqcnWithNull(arrayClass, array[x])).toString();
				}
				Node node = MapUtils.makeNode(prefix);
				MapUtils.addChild(rootNode, node);
				this.marshal(node, array[x]);
			}
			break;
		}
		case 2: {
			// A 2D array becomes one HTML table node; cells show toString() and are not expanded.
			Node node = new Node();
			Object[][] arrays = (Object[][]) object;
			node.setTEXT(this.createTable(arrays));
			MapUtils.addChild(rootNode, node);
			break;
		}
		case 3: {
			marshal3DArray(rootNode, object);
			break;
		}
		case 4: {
			// One node per outer index labelled "[i][][][]", each holding a 3D rendering.
			Object[][][][] array = (Object[][][][]) object;
			for (int i = 0; i < array.length; i++) {
				Node node = new Node();
				node.setTEXT(new StringBuffer("[").append(i).append("][][][]").toString());
				MapUtils.addChild(rootNode, node);

				Object[][][] objects = array[i];
				marshal3DArray(node, objects);
			}
			break;
		}
		// E.g. "5D arrays cannot be visualized."
		default:
			MapUtils.addChild(rootNode, MapUtils.makeNode(new StringBuffer(String.valueOf(dim)).append(
					"D arrays cannot be visualized.").toString()));
			break;
		}
	}

	public String fqcnWithNull(Class defaultClass, Object object) {
		String typeName;
		if (object == null) {
			typeName = fqcn(defaultClass);
		} else {
			typeName = fqcn(object.getClass());
		}
		return typeName;
	}

	/**
	 * Each slice's table is nested under the previous slice's node rather than added as siblings,
	 * so depth equals the first dimension's length.
	 */
	private void marshal3DArray(Node rootNode, Object object) {
		Node parentNode = rootNode;
		Object[][][] arrays = (Object[][][]) object;
		for (int i = 0; i < arrays.length; i++) {
			Node newNode = new Node();
			Object[][] objects = arrays[i];
			newNode.setTEXT(this.createTable(objects));
			MapUtils.addChild(parentNode, newNode);
			parentNode = newNode;
		}
	}

	/**
	 * Build an HTML table given the model.
	 * 
	 * @param matrix the two-dimensional array of data to be tabled
	 * @return the HTML string that renders to a table.
	 */
	private String createTable(Object[][] matrix) {
		StringBuffer sb = new StringBuffer();
		// Cell text is entity-encoded, so only this wrapper markup is rendered as HTML.
		sb.append("<html><table border='1'>");

		for (int i = 0; i < matrix.length; i++) {
			Object[] xArray = matrix[i];
			this.createRow(sb, xArray);
		}
		sb.append("</table></html>");
		return sb.toString();
	}

	private void createRow(StringBuffer sb, Object[] xArray) {
		sb.append("<tr>");
		for (int j = 0; j < xArray.length; j++) {
			Object model = xArray[j];

			sb.append("<td>");
			sb.append(htmlEntityEncode(String.valueOf(model)));
			sb.append("</td>");
		}
		sb.append("</tr>\n");
	}

	/**
	 * Convert the primitive array into a String array.
	 * 
	 * @param object
	 * @param arrayClass
	 * @param dim
	 * @throws ClassNotFoundException
	 */
	private Object convertToStringArray(Object object, Class arrayClass, int dim) throws ClassNotFoundException {
		IArrayConverter converter = ArrayConverterFactory.getInstance().getRegistrant(arrayClass);
		return converter.convertArray(object, dim);
	}

	/**
	 * Returns null for non-arrays; callers here pass only arrays.
	 */
	private Class arrayType(Class clazz) {
		if (clazz.isArray()) {
			Class arrayClass = clazz.getComponentType();
			while (arrayClass.isArray()) {
				arrayClass = arrayClass.getComponentType();
			}
			return arrayClass;
		} else {
			return null;
		}
	}

	/**
	 * E.g. int[][] gives 2; a non-array gives 0.
	 */
	private int arrayDimension(Class clazz) {
		int count = 0;

		if (clazz.isArray()) {
			count++;
			Class arrayClass = clazz.getComponentType();
			while (arrayClass.isArray()) {
				count++;
				arrayClass = arrayClass.getComponentType();
			}
		}
		return count;
	}

	/**
	 * Get all of the fields declared within the inheritance hierarchy of the class.
	 * 
	 * @param object the instance whose fields are to be introspected.
	 * @return all the fields for the object's class.
	 */
	private Field[] getAllFields(Object object) {
		ArrayList list = new ArrayList();
		this.getAllFields(list, object.getClass());
		Collections.sort(list, FIELD_COMPARATOR);
		return (Field[]) list.toArray(EMPTY_FIELD_ARRAY);
	}

	/**
	 * Walks the superclass chain until null; an object whose class is java.lang.Class contributes
	 * no fields.
	 */
	private void getAllFields(ArrayList fields, Class clazz) {
		if (clazz != null) {
			Class temp = classClass;
			if (temp == null) {
				try {
					temp = Class.forName("java.lang.Class");
				} catch (java.lang.ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}

				classClass = temp;
			}

			if (!clazz.equals(temp)) {
				Field[] classFields = clazz.getDeclaredFields();
				for (int x = 0; x < classFields.length; x++) {
					Field field = classFields[x];
					fields.add(field);
				}
				this.getAllFields(fields, clazz.getSuperclass());
			}
		}
	}

	/**
	 * Arrays render as the component name plus "[]" per dimension, e.g. "java.lang.String[][]".
	 * Any name starting with "java", javax included, counts as JDK.
	 */
	public String fqcn(Class clazz) {
		String value;
		if (clazz.isArray()) {
			// arrays are shown as the component type followed by [] per dimension
			StringBuffer arraySuffix = new StringBuffer("[]");
			Class arrayClass = clazz.getComponentType();
			while (arrayClass.isArray()) {
				arraySuffix.append("[]");
				arrayClass = arrayClass.getComponentType();
			}
			value = new StringBuffer(arrayClass.getName()).append(arraySuffix.toString()).toString();
		} else {
			value = clazz.getName();
		}

		if (value.startsWith("java")) {
			if (fqcn == FQCN_ALWAYS) {
				return value;
			} else {
				return stripPackage(value);
			}
		}

		// is non-java in the rulz?
		if (fqcn == FQCN_NEVER) {
			return stripPackage(value);
		} else {
			return value;
		}
	}

	/**
	 * Remove the package name from the provided class name.
	 * 
	 * @param name with or without ".package"
	 * @return the class name without the package name
	 */
	private String stripPackage(String name) {
		// With no dot, lastIndexOf gives -1 and the whole name is kept; "a.b.Outer$Inner" gives
		// "Outer$Inner".
		return name.substring(name.lastIndexOf(".") + 1);
	}

	/**
	 * Ids run link1, link2 and so on, per Marshaller instance.
	 */
	private String getNextId() {
		lastId++;
		return new StringBuffer("link").append(lastId).toString();
	}

	/**
	 * Replace the dangerous chars with harmless escape sequences so that browser doesn't process HTML element.
	 * 
	 * @param str A string to replace.
	 * @return An escaped string.
	 */
	public static String htmlEntityEncode(String str) {
		StringBuffer buf = new StringBuffer();
		// Null gives an empty string, since the loop never runs.
		int len = (str == null ? -1 : str.length());
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);
			if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || ('0' <= c && c <= '9')) {
				buf.append(c);
			} else if (c == '<') {
				buf.append("&lt;");
			} else if (c == '>') {
				buf.append("&gt;");
			} else {
				// Everything but ASCII letters and digits becomes a numeric entity, e.g. space
				// becomes "&#32;".
				buf.append(new StringBuffer("&#").append((int) c).append(";").toString());
			}
		}
		return buf.toString();
	}

	public ShortCircuitFactory getShortCircuitFactory() {
		return shortCircuitFactory;
	}

	/**
	 * Replaces this instance's short-circuit rules for objects not yet visited.
	 */
	public void setShortCircuitFactory(ShortCircuitFactory shortCircuitFactory) {
		this.shortCircuitFactory = shortCircuitFactory;
	}

	public int getFqcn() {
		return fqcn;
	}

	public void setFqcn(int fqcn) {
		this.fqcn = fqcn;
	}

	public int getReferenceType() {
		return referenceType;
	}

	public void setReferenceType(int referenceType) {
		this.referenceType = referenceType;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
}
