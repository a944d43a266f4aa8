/*
 * Session state: the signed-in user, or null, and a pending message.
 */
package org.sample.booking.controllers;

import juzu.SessionScoped;

import org.sample.booking.models.User;

@SessionScoped
public class Login {

  public User user;

  public String message;
}
