/*
 * Checks that AarPackager.performPackage reports failure when the output path is an existing plain
 * file instead of a folder, and that the file and its text survive unchanged.
 */
package cn.beltavex.sdp.axis2.tools.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AarPackagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void outputFolderThatIsAPlainFileIsLeftAlone() throws Exception {
		File plain = tmp.newFile("out");
		Files.writeString(plain.toPath(), "keep");

		assertFalse(new AarPackager().performPackage(plain, "x.aar", tmp.newFolder("in")));

		assertTrue(plain.isFile());
		assertEquals("keep", Files.readString(plain.toPath()));
	}
}
