package ca.almetia.jcommons.marshaller.test;

import java.util.List;

/**
 * The object MarshallerTest renders through its public getters.
 */
public class TestObject {
	private List list;
	private Object[] array;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public Object[] getArray() {
		return array;
	}

	public void setArray(Object[] array) {
		this.array = array;
	}

	/**
	 * Names no identity hash code, so the reference maps stay the same from run to run.
	 */
	public String toString() {
		return new StringBuffer("TestObject list=").append(list).toString();
	}
}
