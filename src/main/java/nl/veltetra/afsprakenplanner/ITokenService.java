/*
 * Declares a lookup that resolves an access token to a Principal.
 */
package nl.veltetra.afsprakenplanner;

import java.security.Principal;

public interface ITokenService {

	Principal validateToken(String accessToken);
}
