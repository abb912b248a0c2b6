/*
 * Holds what the service descriptor needs about one analysed class: its fully qualified name, its
 * service name and its list of method entries. ClassAnalyser fills it, and ServiceXmlGenerator
 * reads the name, service name and methods.
 */
package cn.beltavex.sdp.axis2.tools.beans;

import java.util.ArrayList;

public class ClassBean {
	private String name;
	private String serviceName = "";
	private String url;
	private ArrayList<TargetClass.Method> methodList;
	private boolean changeName;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
		// Setting the name also resets the service name to it, so a custom service name must be
		// set after setName.
		serviceName = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public ArrayList<TargetClass.Method> getMethodList() {
		return methodList;
	}
	public void setMethodList(ArrayList<TargetClass.Method> methodList) {
		this.methodList = methodList;
	}
	public boolean isChangeName() {
		return changeName;
	}
	public void setChangeName(boolean changeName) {
		this.changeName = changeName;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
