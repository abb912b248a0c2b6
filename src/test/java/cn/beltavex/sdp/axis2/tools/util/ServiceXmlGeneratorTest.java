/*
 * Shows that ServiceXmlGenerator.generate treats a target path ending in services.xml as the file
 * itself, writing the service descriptor there rather than inside a folder. The service name comes
 * from the class name without its package.
 */
package cn.beltavex.sdp.axis2.tools.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.beltavex.sdp.axis2.tools.beans.ClassBean;
import cn.beltavex.sdp.axis2.tools.beans.TargetClass;

public class ServiceXmlGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pathEndingInServicesXmlIsWrittenAsTheFile() throws Exception {
		ClassBean cb = new ClassBean();
		cb.setName("shop.Store");
		// Method is an inner class of TargetClass, so creating it needs an enclosing TargetClass
		// instance.
		TargetClass.Method method = new TargetClass().new Method();
		method.setName("sell");
		ArrayList<TargetClass.Method> methods = new ArrayList<TargetClass.Method>();
		methods.add(method);
		cb.setMethodList(methods);
		File xml = new File(tmp.newFolder("META-INF"), "services.xml");

		ServiceXmlGenerator.generate(cb, xml.getPath());

		assertTrue(xml.isFile());
		String text = Files.readString(xml.toPath());
		// The class name shop.Store loses its package, leaving the service name Store.
		assertTrue(text.contains("<service name=\"Store\">"));
		assertTrue(text.contains("<operation name=\"sell\">"));
	}
}
