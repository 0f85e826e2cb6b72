/*
 * Wraps a pooled JDBC connection, taken from the pool named by the defaultJdbcConnectionName
 * configuration key, for one token lookup or one stored-procedure write. query and setValue store
 * the borrowed connection and their statement in fields, so a returned ResultSet stays readable
 * until close. close then releases the statement, commits and hands the connection back, which is
 * why callers use try-with-resources. SQL errors in query and setValue are only logged.
 */
package nl.veltetra.afsprakenplanner;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import nl.knowledgeplaza.util.ConfigurationProperties;
import nl.knowledgeplaza.util.pool.JdbcConnectionPool;
import nl.knowledgeplaza.util.pool.JdbcConnectionPoolFactory;

import org.apache.log4j.Logger;

/**
 * Database connectie niveau
 * 
 */
public class DatabaseConnection implements AutoCloseable {
	static Logger log4j = Logger.getLogger(DatabaseConnection.class.getName());

	private String iJdbcPool          = null;
	/**
	 * Resolved once per instance in the constructor; every borrow and return goes through this
	 * pool.
	 */
	private JdbcConnectionPool iJdbcConnectionPool = null;
	
	private Connection connection;
	private PreparedStatement statement;
	private CallableStatement procedure;
	
	public DatabaseConnection() {
		iJdbcPool =  ConfigurationProperties.get().get("defaultJdbcConnectionName");
		if (log4j.isDebugEnabled()) log4j.debug("JdbcPool=" + iJdbcPool);
		iJdbcConnectionPool = JdbcConnectionPoolFactory.getConnectionPool(iJdbcPool);
	}
	
	/**
	 * Binds token as the only parameter, so the SQL must have exactly one placeholder. On
	 * SQLException the result is null, and callers fail on it.
	 */
	public ResultSet query(String query, String token) {
		ResultSet rs = null;
		
		connection = this.getConnection();
			try {
				statement = connection.prepareStatement(query);
				statement.setString(1, token);
				
				rs = statement.executeQuery();
			} catch (SQLException e) {
				log4j.error( e.getMessage());
			}
		
		return rs;
	}
	
	
	/**
	 * Passes NULL for the second and fifth procedure arguments; the ::varchar casts use PostgreSQL
	 * syntax to type the value and the null argument.
	 */
	public void setValue(int d_hkey, String x_tag, String value, int user) {
		connection = this.getConnection();
		try {
			procedure = connection.prepareCall("{ call  xam_grid.set_value(?, NULL, ?, ?::varchar, null::varchar, ?) }");
			procedure.setInt(1, d_hkey);
			procedure.setString(2, x_tag);
			procedure.setString(3, value);
			procedure.setInt(4, user);
			
			procedure.execute();
		} catch (SQLException e) {
			log4j.error(e.getMessage());
		}
	}
	
	
	@Override public void close() throws Exception {
		try {
			if (statement != null) statement.close();
			// After a query there is no procedure, so this throws NullPointerException, which the
			// empty catch swallows so the commit and return still run.
			procedure.close();
		} catch (SQLException e) {
			log4j.error( e.getMessage() );
		} catch(NullPointerException e) {
			
		} finally {
			try {
				// The nested finally returns the connection to the pool even if commit throws, and
				// that SQLException then leaves close.
				connection.commit();
			} finally {
				this.returnConnection(connection);
			}
		}
	}
	
	
	
	/**
	 * Geef een Connection (uit de Connection Pool)
	 * @return Connection
	 */
	private Connection getConnection(){
	  log4j.info("StorageProvider.getConnection called");

	  Connection lConn = null;
	  if (log4j.isDebugEnabled()) log4j.debug("Borrowing connection from pool");
	  lConn = iJdbcConnectionPool.borrowConnection();
	  
		log4j.info("StorageProvider.getConnection returns, value=" + lConn);
		return(lConn);
	}
	
	/**
	 * Geef een SQL-Connection terug (in de Connection Pool)
	 * @param lConn SQL-Connection
	 */
	private void returnConnection(Connection lConn){
		log4j.info("StorageProvider.returnConnection called, conn=" + lConn);
		// A null connection is not handed back to the pool.
		if (lConn!=null) {
			// connectie terug teggeven.
			if (log4j.isDebugEnabled()) log4j.debug("Returning connection from pool");
			iJdbcConnectionPool.returnConnection(lConn);
		} 
	}
}
