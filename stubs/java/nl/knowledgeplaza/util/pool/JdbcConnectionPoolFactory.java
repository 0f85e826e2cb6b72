// Stand-in for the utility library's JdbcConnectionPoolFactory: one pool per name.
package nl.knowledgeplaza.util.pool;

import java.util.HashMap;
import java.util.Map;

public class JdbcConnectionPoolFactory {
	private static final Map<String, JdbcConnectionPool> iPools = new HashMap<>();

	public static synchronized JdbcConnectionPool getConnectionPool(String pName) {
		return iPools.computeIfAbsent(pName, JdbcConnectionPool::new);
	}
}
