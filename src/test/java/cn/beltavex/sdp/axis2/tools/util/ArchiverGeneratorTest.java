/*
 * Runs ArchiverGenerator.generateArchiver end to end on classes compiled at test time with the
 * system Java compiler. Each test builds a throwaway input folder and output location under the
 * temporary folder, then checks the returned path and the archive. The checks cover the archive's
 * entries and its META-INF/services.xml, a thrown IOException when the input is not a folder, and
 * an empty returned path when the class is missing or packaging fails.
 */
package cn.beltavex.sdp.axis2.tools.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ArchiverGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the source into srcDir and compiles it into outDir, with classPath as class path.
	 */
	private static void compile(File srcDir, String fileName, String source, File outDir, String classPath)
			throws IOException {
		File src = new File(srcDir, fileName);
		Files.writeString(src.toPath(), source);
		// The compiler's run returns 0 on success, and null streams fall back to the standard
		// console streams, so any compile error shows in the test output and fails here.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", outDir.getPath(), "-cp",
				classPath, src.getPath()));
	}

	@Test
	public void generatesArchiveWithServiceXmlAndLibJar() throws Exception {
		File src = tmp.newFolder("src");
		File libClasses = tmp.newFolder("libClasses");
		File in = tmp.newFolder("in");
		File out = new File(tmp.getRoot(), "out");
		// The service's method signatures name lib.Greeter, which sits only in in/lib/greeter.jar.
		compile(src, "Greeter.java", "package lib; public class Greeter { public String hi() { return \"hi\"; } }",
				libClasses, "");
		new File(in, "lib").mkdir();
		// Only the jar carries Greeter, because libClasses is outside the input folder and not
		// copied into the archive.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(in, "lib/greeter.jar")))) {
			jar.putNextEntry(new ZipEntry("lib/Greeter.class"));
			jar.write(Files.readAllBytes(new File(libClasses, "lib/Greeter.class").toPath()));
		}
		// Hello is compiled straight into the input folder, giving in/svc/Hello.class beside
		// in/lib, with libClasses supplying lib.Greeter at compile time.
		compile(src, "Hello.java", "package svc; public class Hello {"
				+ " public String greet() { return new lib.Greeter().hi(); }"
				+ " public lib.Greeter greeter() { return new lib.Greeter(); } }", in, libClasses.getPath());

		String aar = ArchiverGenerator.generateArchiver(out.getPath(), "svc.Hello", "Hello.aar", in.getPath(), "linux");

		// The returned path is the output folder, the platform separator and the archive name
		// joined, which for this test is out/Hello.aar.
		assertEquals(out.getPath() + File.separator + "Hello.aar", aar);
		try (ZipFile zip = new ZipFile(aar)) {
			assertNotNull(zip.getEntry("svc/Hello.class"));
			assertNotNull(zip.getEntry("lib/greeter.jar"));
			Element service = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(zip.getInputStream(zip.getEntry("META-INF/services.xml")))
					.getElementsByTagName("service").item(0);
			assertEquals("Hello", service.getAttribute("name"));
			assertEquals("svc.Hello", service.getElementsByTagName("parameter").item(0).getTextContent());
			NodeList operations = service.getElementsByTagName("operation");
			Set<String> names = new HashSet<String>();
			for (int i = 0; i < operations.getLength(); i++) {
				names.add(((Element) operations.item(i)).getAttribute("name"));
			}
			// Comparing the name set and then the count shows that exactly the two declared
			// methods become operations, with no duplicates and none for the constructor or
			// methods inherited from Object.
			assertEquals(Set.of("greet", "greeter"), names);
			assertEquals(2, operations.getLength());
		}
	}

	@Test(expected = IOException.class)
	public void rejectsInputThatIsNotAFolder() throws Exception {
		ArchiverGenerator.generateArchiver(tmp.getRoot().getPath(), "svc.Hello", "Hello.aar",
				tmp.newFile("plain").getPath(), "linux");
	}

	@Test
	public void missingClassGivesEmptyPathAndNoArchive() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		// The input folder holds no svc/Missing.class, so generation gives back an empty string
		// rather than throwing.
		assertEquals("", ArchiverGenerator.generateArchiver(out.getPath(), "svc.Missing", "Missing.aar",
				tmp.newFolder("in").getPath(), "linux"));
		assertFalse(new File(out, "Missing.aar").exists());
	}

	@Test
	public void failedPackagingGivesEmptyPath() throws Exception {
		File in = tmp.newFolder("in");
		// Source and class output both go into the input folder, so Plain.java sits beside
		// svc/Plain.class there.
		compile(in, "Plain.java", "package svc; public class Plain { public void ping() {} }", in, "");
		File out = tmp.newFolder("out");
		// A folder already standing at the archive's path makes the Jar task fail.
		new File(out, "Plain.aar").mkdir();
		assertEquals("", ArchiverGenerator.generateArchiver(out.getPath(), "svc.Plain", "Plain.aar", in.getPath(),
				"linux"));
	}
}
