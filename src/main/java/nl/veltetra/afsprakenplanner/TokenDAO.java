/*
 * Looks up participants in the deelnemers table by security token. Each method opens and closes
 * its own DatabaseConnection. Any exception, including one from a null result, is logged and
 * yields null or false.
 */
package nl.veltetra.afsprakenplanner;

import java.security.Principal;
import java.sql.ResultSet;

import nl.knowledgeplaza.securityfilter.SecurityFilterPrincipal;

import org.apache.log4j.Logger;

public class TokenDAO {
	static Logger log4j = Logger.getLogger(TokenDAO.class.getName());

	public static Principal getPrincipal(String token) {
		SecurityFilterPrincipal user = null;
		String query = "SELECT d_email as username from deelnemers WHERE d_sectoken = ?;";
		
		try (DatabaseConnection db = new DatabaseConnection()) {
			ResultSet rs = db.query(query, token);
			
			if(rs.next()) {
				user = new SecurityFilterPrincipal(rs.getString("username"),"");
			}
			
		} catch(Exception e) {
			log4j.error( e.getMessage() );
		}
		
		return user;
	}
	
	public static boolean tokenValid(String token) {
		String query = "SELECT d_tokenused from deelnemers where d_sectoken = ?;";
		
		int tokenUsed = -1;
		try (DatabaseConnection db = new DatabaseConnection()) {
			ResultSet rs = db.query(query, token);
			
			if(rs.next()) {
				tokenUsed = rs.getInt("d_tokenused");
			}
		} catch( Exception e) {
			log4j.error( e.getMessage());
		}
		
		// Valid only if a row was found with d_tokenused exactly 0; no row keeps -1 and gives
		// false.
		return tokenUsed == 0;
	}
}
