// Stand-in for the security filter's default strategy; the host's own interfaces are not stood in, so it gives none.
package nl.knowledgeplaza.securityfilter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SecurityStrategyDefault {
	protected SecurityFilter iSecurityFilter;

	public SecurityStrategyDefault(SecurityFilter pSecurityFilter) {
		iSecurityFilter = pSecurityFilter;
	}

	public SecurityInterface getInterface(HttpServletRequest pRequest, HttpServletResponse pResponse) {
		return null;
	}
}
