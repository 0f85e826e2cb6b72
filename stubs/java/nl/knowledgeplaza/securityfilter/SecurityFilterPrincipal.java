// Stand-in for the security filter's principal: its name is the first argument.
package nl.knowledgeplaza.securityfilter;

import java.security.Principal;

public class SecurityFilterPrincipal implements Principal {
	private final String iName;

	public SecurityFilterPrincipal(String pName, String pPassword) {
		iName = pName;
	}

	public String getName() {
		return iName;
	}
}
