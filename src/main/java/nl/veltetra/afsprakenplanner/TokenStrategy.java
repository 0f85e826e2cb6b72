/*
 * Puts token login in front of the framework's default security strategy.
 */
package nl.veltetra.afsprakenplanner;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.knowledgeplaza.securityfilter.SecurityFilter;
import nl.knowledgeplaza.securityfilter.SecurityInterface;
import nl.knowledgeplaza.securityfilter.SecurityStrategyDefault;

public class TokenStrategy extends SecurityStrategyDefault {
  
  /**
   * One instance serves every request; it holds no per-request state.
   */
  private TokenService service = new TokenService();
  
  public TokenStrategy(SecurityFilter pSecurityFilter) {
    super(pSecurityFilter);
  }
  
  @Override
  public SecurityInterface getInterface(HttpServletRequest req, HttpServletResponse resp) {
    // A request whose TOKEN has d_tokenused 0 goes to the token service; any other request,
    // including a used token, falls through to the default choice.
    if (service.canHandleAuthication(iSecurityFilter, req, resp)) {
      return service;
    } else {
      return super.getInterface(req, resp);
    }
  }
  
  public void setInterface(SecurityInterface securityInterface) {
    // the given interface is ignored
  }
  
}
