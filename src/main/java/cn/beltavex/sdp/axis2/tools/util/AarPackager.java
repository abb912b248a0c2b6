package cn.beltavex.sdp.axis2.tools.util;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Jar;

public class AarPackager extends Jar {

	/**
	 * The Jar task runs outside an Ant build, so it gets its own initialised Project and an empty
	 * owning Target.
	 */
	public AarPackager() {
		setProject(new Project());
		getProject().init();
		setTaskType("jar");
		setTaskName("jar");
		setOwningTarget(new Target());
	}

	/**
	 * Returns quietly if outputFolder exists but is not a directory; exceptions are printed, not
	 * thrown.
	 */
	public void performPackage(File outputFolder, String outputFileName, File inputFileFolder) {
		try {
			if (!outputFolder.exists()) {
				outputFolder.mkdir();
			} else if (!outputFolder.isDirectory()) {
				return;
			}
			File targetFile = new File(outputFolder, outputFileName);
			setBasedir(inputFileFolder);
			setDestFile(targetFile);
			perform();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String args[]) {
		AarPackager ap = new AarPackager();
		ap.performPackage(new File("."), "Buy.aar", new File("Buy"));
	}
}
