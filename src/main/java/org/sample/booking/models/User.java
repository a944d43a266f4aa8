/*
 * Registered users, held in one shared map keyed by username.
 */
package org.sample.booking.models;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class User {

  public static final Map<String, User> ALL = new ConcurrentHashMap<String, User>();

  public String username;

  public String password;

  public String name;
}
