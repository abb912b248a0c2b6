/*
 * Packs a folder into an archive with Ant's Jar task and no build file. The constructor gives the
 * task its own initialised Project and Target, and performPackage sets the base directory and
 * destination file before running it.
 */
package cn.beltavex.sdp.axis2.tools.util;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Jar;

public class AarPackager extends Jar {

	public AarPackager() {
		setProject(new Project());
		getProject().init();
		setTaskType("jar");
		setTaskName("jar");
		setOwningTarget(new Target());
	}

	/**
	 * Returns false if outputFolder exists but is not a directory or packaging fails; exceptions are
	 * printed, not thrown.
	 */
	public boolean performPackage(File outputFolder, String outputFileName, File inputFileFolder) {
		try {
			if (!outputFolder.exists()) {
				// mkdir creates only the last folder level and its result is not checked; if a
				// parent is missing, perform throws and the catch below returns false.
				outputFolder.mkdir();
			} else if (!outputFolder.isDirectory()) {
				return false;
			}
			File targetFile = new File(outputFolder, outputFileName);
			setBasedir(inputFileFolder);
			setDestFile(targetFile);
			perform();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void main(String args[]) {
		AarPackager ap = new AarPackager();
		ap.performPackage(new File("."), "Buy.aar", new File("Buy"));
	}
}
