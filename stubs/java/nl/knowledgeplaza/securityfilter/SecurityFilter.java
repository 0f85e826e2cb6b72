// Stand-in for the security filter; the plug-in only passes it on.
package nl.knowledgeplaza.securityfilter;

public class SecurityFilter {
}
