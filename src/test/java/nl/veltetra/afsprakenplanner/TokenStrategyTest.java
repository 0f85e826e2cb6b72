/*
 * Tests TokenStrategy and the token checks against a local PostgreSQL database, afsprakenplanner.
 * Each test inserts a participant whose token, and email prefix, is a fresh random UUID, so rows
 * left by earlier runs do not collide. Requests are dynamic proxies, so no servlet container is
 * needed.
 */
package nl.veltetra.afsprakenplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import nl.knowledgeplaza.securityfilter.SecurityFilter;

import org.junit.Test;

public class TokenStrategyTest {
	private final SecurityFilter iSecurityFilter = new SecurityFilter();
	private final TokenStrategy iStrategy = new TokenStrategy(iSecurityFilter);

	// puts a participant <token>@example.nl in deelnemers, gives its d_hkey
	private static int addParticipant(String pToken, int pTokenUsed) throws Exception {
		String lDb = "afsprakenplanner";
		// The database name, user and password are all afsprakenplanner.
		try (Connection lConn = DriverManager.getConnection("jdbc:postgresql://localhost/" + lDb, lDb, lDb)) {
			PreparedStatement lStatement = lConn.prepareStatement(
					"INSERT INTO deelnemers (d_email, d_sectoken, d_tokenused) VALUES (? || '@example.nl', ?, ?) RETURNING d_hkey");
			lStatement.setString(1, pToken);
			lStatement.setString(2, pToken);
			lStatement.setInt(3, pTokenUsed);
			ResultSet lRs = lStatement.executeQuery();
			// An INSERT ... RETURNING yields exactly one row, so the result of next() is not
			// checked.
			lRs.next();
			return lRs.getInt(1);
		}
	}

	private static HttpServletRequest request(String pToken) {
		// Any method called with "TOKEN" as its first argument returns the token; every other call
		// returns null.
		return (HttpServletRequest) Proxy.newProxyInstance(TokenStrategyTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (lProxy, lMethod, lArgs) -> "TOKEN".equals(lArgs[0]) ? pToken : null);
	}

	@Test
	public void unusedTokenSignsInAsParticipant() throws Exception {
		String lToken = UUID.randomUUID().toString();
		addParticipant(lToken, 0);
		HttpServletRequest lRequest = request(lToken);
		// The expected name is the email built by the insert, for example "<uuid>@example.nl".
		assertEquals(lToken + "@example.nl", iStrategy.getInterface(lRequest, null).authenticate(iSecurityFilter, lRequest, null, null).getName());
	}

	@Test
	public void usedUnknownEmptyOrMissingTokenIsLeftToDefault() throws Exception {
		String lUsed = UUID.randomUUID().toString();
		// d_tokenused = 1 marks the token as already used.
		addParticipant(lUsed, 1);
		// Covers four cases: a used token, a token absent from the table, an empty string and no
		// parameter at all. The token is passed as the assertion message.
		for (String lToken : new String[] { lUsed, "unknown", "", null }) {
			assertNull(lToken, iStrategy.getInterface(request(lToken), null));
		}
		// TokenService rejects the used token as well.
		assertNull(new TokenService().validateToken(lUsed));
	}

	@Test
	public void setValueMarksTokenUsed() throws Exception {
		String lToken = UUID.randomUUID().toString();
		int lKey = addParticipant(lToken, 0);
		try (DatabaseConnection lDb = new DatabaseConnection()) {
			lDb.setValue(lKey, "d_tokenused", "1", 1);
		}
		// Checked after the try block has closed the connection, so the update has gone through
		// DatabaseConnection's own connection handling.
		assertFalse(TokenDAO.tokenValid(lToken));
	}
}
