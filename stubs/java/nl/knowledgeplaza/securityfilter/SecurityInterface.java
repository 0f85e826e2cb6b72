// Stand-in for the security filter's SecurityInterface: what the filter calls to authenticate a request.
package nl.knowledgeplaza.securityfilter;

import java.security.Principal;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class SecurityInterface {
	public abstract Principal authenticate(SecurityFilter pSecurityFilter, HttpServletRequest pRequest, HttpServletResponse pResponse,
			Principal pPrincipal) throws ServletException;
}
