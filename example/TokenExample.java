// Example host: does the security filter's part for the token sign-in, on embedded Jetty.
import java.io.IOException;
import java.security.Principal;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.knowledgeplaza.securityfilter.SecurityFilter;
import nl.knowledgeplaza.securityfilter.SecurityInterface;
import nl.veltetra.afsprakenplanner.TokenStrategy;

import org.apache.log4j.BasicConfigurator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * A servlet that does the security filter's job by hand: it asks the token strategy for an
 * interface and authenticates with it, answering with a greeting or a 401 error.
 */
public class TokenExample extends HttpServlet {
	private final SecurityFilter iSecurityFilter = new SecurityFilter();
	/**
	 * The strategy is built over the same filter instance that doGet later passes to authenticate.
	 */
	private final TokenStrategy iStrategy = new TokenStrategy(iSecurityFilter);

	@Override
	protected void doGet(HttpServletRequest pRequest, HttpServletResponse pResponse) throws ServletException, IOException {
		SecurityInterface lInterface = iStrategy.getInterface(pRequest, pResponse);
		// getInterface gives null when the request does not qualify for token sign-in (the tests
		// show this for a used, unknown, empty or missing token), and then authenticate is not
		// called; the last argument is null because there is no earlier principal.
		Principal lPrincipal = lInterface == null ? null : lInterface.authenticate(iSecurityFilter, pRequest, pResponse, null);
		if (lPrincipal == null) {
			// Any request without a principal gets 401.
			pResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
		} else {
			pResponse.getWriter().println("Hello " + lPrincipal.getName());
		}
	}

	public static void main(String[] pArgs) throws Exception {
		// Sets up log4j with a console appender.
		BasicConfigurator.configure();
		Server lServer = new Server(8080);
		ServletContextHandler lContext = new ServletContextHandler();
		lContext.addServlet(new ServletHolder(new TokenExample()), "/*");
		lServer.setHandler(lContext);
		lServer.start();
		// Blocks the main thread until the server stops.
		lServer.join();
	}
}
