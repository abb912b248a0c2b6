/*
 * Loads a class by name through a fresh URLClassLoader built from the class folder URL plus any
 * dependency jars. It then turns the class's declared methods into a ClassBean with one method
 * entry per method. Any URL, loading or close error is printed, and null is returned.
 */
package cn.beltavex.sdp.axis2.tools.util;

import cn.beltavex.sdp.axis2.tools.beans.ClassBean;
import cn.beltavex.sdp.axis2.tools.beans.TargetClass;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

public class ClassAnalyser {
	public static ClassBean analyse(String className, String filePath, String[] libFileList) {
		try {
			URL classFileURL = new URL(filePath);
			ArrayList<URL> listofURLs = new ArrayList<URL>();
			listofURLs.add(classFileURL);
			System.out.println("Class file path:" + classFileURL);
			if (libFileList != null) {
				System.out.println("------Depend libs:");
				for (String libFile : libFileList) {
					System.out.println(new File(libFile).getAbsolutePath());
					listofURLs.add(new File(libFile).toURL());
				}
				System.out.println("------Depend finished.");
			}
			URLClassLoader loader = new URLClassLoader(listofURLs.toArray(new URL[listofURLs.size()]));

			// Passing true runs the class's static initialisers, so every dependency they touch
			// must already be on the loader's path.
			Class clazz = Class.forName(className, true, loader);
			ClassBean cb = new ClassBean();
			cb.setName(className);
			// setName already copied the name into the service name, so this call keeps the same
			// value.
			cb.setServiceName(className);
			ArrayList<TargetClass.Method> methodList = new ArrayList<TargetClass.Method>();
			// getDeclaredMethods includes private and static methods but not inherited ones, and
			// each overload produces its own entry with the same name.
			for (Method method : clazz.getDeclaredMethods()) {
				// Each entry gets its own throwaway TargetClass as its enclosing instance; only
				// the name is set, so the entry's all flag stays true.
				TargetClass.Method tcMethod = new TargetClass().new Method();
				tcMethod.setName(method.getName());
				methodList.add(tcMethod);
			}
			cb.setMethodList(methodList);
			// The loader is closed once reflection is done, and the ClassBean keeps only strings,
			// not Class references.
			loader.close();
			return cb;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void main(String args[]) throws MalformedURLException, ClassNotFoundException {
		System.out.println(System.getProperty("user.dir"));
		analyse("test.Buy", "file:/D:/Program Files/JAVA my project3_7/AxisServiceArchiverGenerator/Buy/", null);
	}
}
