/*
 * Checks each route through its rendered HTML by asserting on text the pages show. send issues a
 * GET when form is null and a POST otherwise, and returns the whole response body. Tests chain
 * calls within one session, such as signing up and then booking.
 */
package org.sample.booking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;

/** Drives the app that the build starts on localhost:8080, one HTTP session a test. */
public class BookingTest {

  /**
   * A three-night stay at hotel 3, priced 210, so the expected total is 630.
   */
  static final String STAY = "id=3&checkinDate=2027-01-10&checkoutDate=2027-01-13&creditCard=4111&creditCardName=Ann";

  /**
   * JUnit makes a new instance for each test, so each test signs up its own user.
   */
  String user = "u" + System.nanoTime();

  @Before
  public void newSession() {
    // Replacing the default handler drops earlier cookies, so each test starts logged out.
    CookieHandler.setDefault(new CookieManager());
  }

  static String send(String path, String form) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080" + path).openConnection();
      if (form != null) {
        // setDoOutput makes HttpURLConnection send a POST, so even an empty form string produces a
        // POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
      }
      try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
        // The \\A delimiter matches only at the start of input, so next returns the whole body.
        return s.useDelimiter("\\A").next();
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  String signUp(String verifyPassword) {
    return send("/saveUser", "username=" + user + "&name=Ann&password=pw&verifyPassword=" + verifyPassword);
  }

  @Test
  public void startPageAsksToLogIn() {
    assertTrue(send("/", null).contains("name=\"password\""));
  }

  @Test
  public void registerShowsForm() {
    assertTrue(send("/register", null).contains("name=\"verifyPassword\""));
  }

  @Test
  public void saveUserLogsIn() {
    assertTrue(signUp("pw").contains("Ann"));
  }

  @Test
  public void saveUserRejectsMistakes() {
    assertTrue(signUp("px").contains("Passwords do not match"));
    signUp("pw");
    send("/logout", "");
    assertTrue(signUp("pw").contains("Username is already taken"));
  }

  @Test
  public void loginChecksPassword() {
    signUp("pw");
    send("/logout", "");
    // The wrong password is tried first, while the session is still logged out, so the failure
    // message cannot come from an earlier login.
    assertTrue(send("/login", "username=" + user + "&password=px").contains("Login failed"));
    assertTrue(send("/login", "username=" + user + "&password=pw").contains("Ann"));
  }

  @Test
  public void logoutForgetsUser() {
    signUp("pw");
    assertFalse(send("/logout", "").contains("Ann"));
  }

  @Test
  public void listSearchesIgnoringCase() {
    assertTrue(send("/list", "search=DENVER").contains("Summit Grand"));
    assertTrue(send("/list", "search=nowhere").contains("No hotels found"));
  }

  @Test
  public void listPages() {
    String first = send("/list?size=2", null);
    // With size 2, page 2 skips four hotels and holds only the fifth, so no More results link
    // appears.
    String second = send("/list?size=2&page=2", null);
    assertTrue(first.contains("More results") && !first.contains("Old Town Suites"));
    assertTrue(second.contains("Old Town Suites") && !second.contains("More results"));
  }

  @Test
  public void showGivesPrice() {
    assertTrue(send("/show?id=3", null).contains("210 per night"));
  }

  @Test
  public void bookFillsForm() {
    assertTrue(send("/book?" + STAY, null).contains("value=\"4111\""));
  }

  @Test
  public void confirmBookingTotalsNights() {
    assertTrue(send("/confirmBooking?" + STAY, null).contains("3 nights, total 630"));
  }

  @Test
  public void processConfirmBookingKeepsOrRevises() {
    signUp("pw");
    assertTrue(send("/processConfirmBooking", STAY + "&revise=Revise").contains("value=\"Ann\""));
    String page = send("/processConfirmBooking", STAY + "&confirm=Confirm");
    assertTrue(page.contains("confirmation number is") && page.contains("<td>Summit Grand"));
  }

  @Test
  public void cancelBookingRemovesIt() {
    signUp("pw");
    String page = send("/processConfirmBooking", STAY + "&confirm=Confirm");
    // Extracts the confirmation number from the message shown on the start page.
    String number = page.replaceAll("(?s).*confirmation number is (\\d+).*", "$1");
    page = send("/cancelBooking?id=" + number, "");
    assertTrue(page.contains("cancelled") && !page.contains("<td>Summit Grand"));
  }

  @Test
  public void settingsShowsUser() {
    signUp("pw");
    assertTrue(send("/settings", null).contains("Ann (" + user + ")"));
  }
}
