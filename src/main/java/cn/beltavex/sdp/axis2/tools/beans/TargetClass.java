/*
 * Models a class selection as a list of method entries plus flags that record whether the whole
 * class or only some methods are chosen. Adding a method through createMethod clears the
 * class-level all flag, and setting a parameter type clears the method-level one.
 */
package cn.beltavex.sdp.axis2.tools.beans;

import java.util.ArrayList;

public class TargetClass {
	private String className = "";

	private ArrayList<Method> methods = new ArrayList<Method>();

	/**
	 * Starts true, and only createMethod turns it off on its own; setAll can set it either way.
	 */
	private boolean all = true;

	public ArrayList<Method> getMethods() {
		return methods;
	}

	public Method createMethod() {
		if (all) {
			all = false;
		}
		Method method = new Method();
		methods.add(method);
		return method;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setMethods(ArrayList<Method> methods) {
		this.methods = methods;
	}

	public boolean isAll() {
		return all;
	}

	public void setAll(boolean all) {
		this.all = all;
	}

	/**
	 * Inner non-static class, so each instance needs an enclosing TargetClass, as in new
	 * TargetClass().new Method().
	 */
	public class Method {
		String name = "";
		String paramType = "";
		/**
		 * Stays true until setParamType is called, even when that call passes an empty string.
		 */
		boolean all = true;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getParamType() {
			return paramType;
		}

		public void setParamType(String paramType) {
			if (all) {
				all = false;
			}
			this.paramType = paramType;
		}

		public boolean isAll() {
			return all;
		}

		public void setAll(boolean all) {
			this.all = all;
		}
	}

	private boolean newName = false;

	public boolean isNewName() {
		return newName;
	}

	public void setNewName(boolean newName) {
		this.newName = newName;
	}
}
