/*
 * Writes an Axis2 services.xml for one ClassBean. The file has a serviceGroup root holding one
 * service, that service's ServiceClass parameter, and one operation per method entry, each using
 * the RPC message receiver. The document is built in memory with DOM and written out by an
 * identity Transformer as indented UTF-8. Any failure is printed and rethrown wrapped in a
 * RuntimeException.
 */
package cn.beltavex.sdp.axis2.tools.util;

import cn.beltavex.sdp.axis2.tools.beans.ClassBean;
import cn.beltavex.sdp.axis2.tools.beans.TargetClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServiceXmlGenerator {
	public static void generate(ClassBean classBean, String serviceXMLPath) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = null;
			File metaInf = new File(serviceXMLPath);
			// File.delete removes a directory only when it is empty, so a META-INF folder that
			// holds files stays; mkdir then fails quietly and the existing folder is reused.
			if (metaInf.exists()) {
				metaInf.delete();
			}
			metaInf.mkdir();
			// Accepts either the META-INF folder or a full path ending in services.xml; only the
			// folder form gets the file name appended.
			if (!serviceXMLPath.endsWith("services.xml")) {
				serviceXMLPath = serviceXMLPath + File.separator + "services.xml";
			}
			File serviceXML = new File(serviceXMLPath);
			if (serviceXML.exists()) {
				serviceXML.delete();
			}
			doc = builder.newDocument();
			doc.normalize();
			Element root = null;
			// The file was deleted just above, so this normally takes the else branch and creates
			// a new serviceGroup root.
			if (serviceXML.exists()) {
				root = doc.getDocumentElement();
			} else {
				root = doc.createElement("serviceGroup");
				doc.appendChild(root);
			}

			String className = classBean.getName();
			String serviceName = classBean.getServiceName();
			System.out.println("className=" + className);
			// Only the simple class name becomes the service name: test.hello.Hello gives Hello.
			if (serviceName.contains(".")) {
				serviceName = serviceName.substring(serviceName.lastIndexOf('.') + 1, serviceName.length());
				System.out.println(serviceName);
			}

			Element service_node = doc.createElement("service"); // "service"

			service_node.setAttribute("name", serviceName);// service name
			// 把service_node节点加入到根之上

			if (root == null)
				System.out.println("root==null");

			root.appendChild(service_node);

			Element para_node = doc.createElement("parameter"); // "parameter"
			para_node.setAttribute("name", "ServiceClass");
			para_node.setAttribute("locked", "false");
			// The fully qualified class name becomes the parameter's text, which names the class
			// Axis2 loads for the service.
			final Node textNode = doc.createTextNode(className); // class name
			para_node.appendChild(textNode);

			// 把para这个节点加到 service_node节点之上

			service_node.appendChild(para_node);

			ArrayList<TargetClass.Method> methodList = classBean.getMethodList();
			// Overloaded methods each produce their own operation element, so the same name can
			// appear more than once.
			for (TargetClass.Method method : methodList) {
				Element oper_node = doc.createElement("operation"); // "operation"节点

				System.out.println("methodname=" + method.getName());

				oper_node.setAttribute("name", method.getName());// method name

				Element mess_node = doc.createElement("messageReceiver"); // "messageReceiver"节点
				mess_node.setAttribute("class", "org.apache.axis2.rpc.receivers.RPCMessageReceiver");

				// 把mess这个节点加到 oper节点之上
				oper_node.appendChild(mess_node);

				// 把oper_node 这个节点加到 service_node节点之上
				service_node.appendChild(oper_node);

			}

			// 将document中的内容写入文件中
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			// Starting from the transformer's current output properties keeps its defaults and
			// changes only the encoding and indentation.
			Properties properties = transformer.getOutputProperties();
			properties.setProperty(OutputKeys.ENCODING, "UTF-8");
			properties.setProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperties(properties);
			DOMSource source = new DOMSource(doc);
			// Writes to the final services.xml path computed above, replacing the file deleted
			// earlier.
			StreamResult result = new StreamResult(serviceXMLPath);
			transformer.transform(source, result);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
