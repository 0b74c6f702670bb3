/**
 * Hands all command-line arguments to Catalina's Bootstrap main, which starts the container.
 */
public class TomcatPortal {  
	public static void main (String args[] ) {
		new org.apache.catalina.startup.Bootstrap();
		org.apache.catalina.startup.Bootstrap.main(args);
	}
}
