/*
 * Authenticates requests for the security filter framework by the TOKEN request parameter.
 * canHandleAuthication decides whether this interface applies, then authenticate resolves the
 * principal through validateToken. Each step queries deelnemers through TokenDAO, so one login
 * reads the table up to three times.
 */
package nl.veltetra.afsprakenplanner;

import java.security.Principal;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.knowledgeplaza.securityfilter.SecurityFilter;
import nl.knowledgeplaza.securityfilter.SecurityInterface;

import org.apache.log4j.Logger;

public class TokenService extends SecurityInterface implements ITokenService {
	static Logger log4j = Logger.getLogger(TokenService.class.getName());

	@Override
	public Principal validateToken(String accessToken) {
			log4j.info( "Retrieving principal...");
			// The principal is fetched before validity is checked and returned only while the
			// token is unused; otherwise null, even if a user was found.
			Principal user = TokenDAO.getPrincipal(accessToken);
			if(TokenDAO.tokenValid(accessToken)) {
				log4j.info("Principal OK!");
				return user;
			}
			log4j.error( "Principal could not be retrieved...");
			return null;
	}
	  
	  
	public Principal authenticate(SecurityFilter pSecurityFilter, HttpServletRequest pRequest, HttpServletResponse pResponse,
			Principal principal) throws ServletException {
		log4j.info("Authenticating...");
		return validateToken(pRequest.getParameter("TOKEN"));
	}

	public boolean canHandleAuthication(SecurityFilter pSecurityFilter, HttpServletRequest pRequest,
			HttpServletResponse pResponse) {
		log4j.info("Validating token...");
		// A null or empty TOKEN is rejected without a database query.
		if(pRequest.getParameter("TOKEN") != null && !pRequest.getParameter("TOKEN").equals("")) {
			if(TokenDAO.tokenValid(pRequest.getParameter("TOKEN"))) {
				log4j.info("Token valid!");
				return true;
			}
			log4j.warn("Token not valid...");
		}
		
		log4j.warn("No token found.");
		return false;
	}

}
