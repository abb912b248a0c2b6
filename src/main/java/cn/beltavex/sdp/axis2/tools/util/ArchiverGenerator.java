/*
 * Builds a service archive from a compiled class folder in three steps. ClassAnalyser loads the
 * named class with the folder and any lib jars on its class path. ServiceXmlGenerator then writes
 * META-INF/services.xml into that same folder, and AarPackager jars the folder into the output
 * path. The method returns the archive path, or an empty string if analysis or packaging fails.
 */
package cn.beltavex.sdp.axis2.tools.util;

import cn.beltavex.sdp.axis2.tools.beans.ClassBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ArchiverGenerator {
	/**
	 * Shared static state: the linux branch of generateArchiver overwrites it, and the new value
	 * stays for later calls.
	 */
	private static String tempDirPath = "D:/Program Files/JAVA my project3_7/AxisServiceArchiverGenerator";

	public static String getTempDirPath() {
		return tempDirPath;
	}

	public static void setTempDirPath(String tempDirPath) {
		ArchiverGenerator.tempDirPath = tempDirPath;
	}

	public static String generateArchiver(String outputPath, String className, String archiverName,
			String inputDirPath, String os) throws IOException {
		String osType = "windows";
		// Any os value other than exactly "linux", including null, takes the windows path.
		if (os != null && os.equals("linux")) {
			System.out.println("linux");
			tempDirPath = "/home/sdp/j2ws";
			File tempPath = new File(tempDirPath);
			if (!tempPath.exists()) {
				tempPath.mkdir();
			}
			osType = os;
		} else {
			System.out.println("windows");
		}
		File dir = new File(inputDirPath);
		if (!dir.isDirectory()) {
			System.out.println(dir.getAbsolutePath());
			throw new IOException(inputDirPath + " is not a directory.");
		}
		// Only .jar files directly inside inputDir/lib are added, and subfolders are not searched.
		// For example, a lib folder holding a.jar and notes.txt yields one entry,
		// inputDir/lib/a.jar.
		String libPath = dir + File.separator + "lib";
		File lib = new File(libPath);
		ArrayList<String> libList = null;
		if (lib.exists() && lib.isDirectory()) {
			libList = new ArrayList<String>();
			File[] dependJars = lib.listFiles();
			if (dependJars != null && dependJars.length > 0) {
				for (File dependJar : dependJars) {
					if (dependJar.getName().endsWith(".jar")) {
						libList.add(libPath + File.separator + dependJar.getName());
					}
				}
			}

		}
		// Stays null when lib is missing or holds no jars, and ClassAnalyser then adds no extra
		// libraries.
		String[] libFiles = null;
		if (libList != null && libList.size() > 0) {
			libFiles = libList.toArray(new String[libList.size()]);
		}
		ClassBean cb = null;
		if (osType.equals("windows")) {
			// Builds a file URL from the raw path: on windows D:/x becomes file:/D:/x/, and
			// elsewhere /opt/x becomes file:/opt/x/. The trailing separator makes URLClassLoader
			// treat the URL as a directory.
			cb = ClassAnalyser.analyse(className, "file:/" + inputDirPath + "/", libFiles);
		} else {
			cb = ClassAnalyser.analyse(className, "file:" + inputDirPath + File.separator, libFiles);
		}
		if (cb == null) {
			System.out.println("Class is null, abort!!!");
			return "";
		}

		ServiceXmlGenerator.generate(cb, inputDirPath + File.separator + "META-INF");
		if (!new AarPackager().performPackage(new File(outputPath), archiverName, new File(inputDirPath))) {
			return "";
		}
		return outputPath + File.separator + archiverName;
	}

	public static void main(String args[]) throws IOException {
		System.out.println(generateArchiver(args[0], args[1], args[2], args[3], args[4]));
	}

}
