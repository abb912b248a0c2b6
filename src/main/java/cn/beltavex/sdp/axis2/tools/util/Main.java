/*
 * Runs the analyse, descriptor and packaging steps once by hand for a fixed sample class and its
 * single dependency jar, and writes the archive into the working directory.
 */
package cn.beltavex.sdp.axis2.tools.util;

import cn.beltavex.sdp.axis2.tools.beans.ClassBean;

import java.io.File;

public class Main {
	public static void main(String args[]){
		String[] libFileList = new String[1];
		libFileList[0] = "D:/Program Files/JAVA my project3_7/AxisServiceArchiverGenerator/Hello/lib/SayHello.jar";
		// analyse and generate are static, so these instances serve only to call them.
		ClassAnalyser ca = new ClassAnalyser();
		ClassBean cb= ca.analyse("test.hello.Hello", "file:/D:/Program Files/JAVA my project3_7/AxisServiceArchiverGenerator/Hello/", libFileList);
		ServiceXmlGenerator sxg = new ServiceXmlGenerator();
		sxg.generate(cb, "D:/Program Files/JAVA my project3_7/AxisServiceArchiverGenerator/Hello/META-INF");
		AarPackager ap = new AarPackager();
		ap.performPackage(new File("."), "Hello.aar", new File("Hello"));
	}
}
