/*
 * Handles the start page, sign-up and log-in, keeping the signed-in user and a one-shot message in
 * the session-scoped Login. Actions change that state and redirect to a view. Views render through
 * page, which passes Login to the template and then clears the message, so each message appears on
 * one rendered page only.
 */
package org.sample.booking.controllers;

import javax.inject.Inject;

import juzu.Action;
import juzu.Mapped;
import juzu.Path;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

import org.sample.booking.models.Booking;
import org.sample.booking.models.User;

public class Application {

  @Inject
  Login login;

  @Inject
  @Path("index.gtmpl")
  Template index;

  @Inject
  @Path("register.gtmpl")
  Template register;

  @View
  public Response.Content index() {
    return page(index.with().set("bookings", Booking.of(login.user)));
  }

  @Action
  @Route("/login")
  public Response.View login(@Mapped User u) {
    // An unknown name and a wrong password give the same message, and login.user keeps its old
    // value.
    User user = User.ALL.get(u.username);
    if (user != null && user.password.equals(u.password)) {
      login.user = user;
    } else {
      login.message = "Login failed";
    }
    return Application_.index();
  }

  @View
  @Route("/register")
  public Response.Content register() {
    return page(register.with());
  }

  @Action
  @Route("/saveUser")
  public Response.View saveUser(@Mapped User user, String verifyPassword) {
    if (!user.password.equals(verifyPassword)) {
      login.message = "Passwords do not match";
    } else if (user.username.isEmpty()) {
      login.message = "Username is required";
    } else if (User.ALL.putIfAbsent(user.username, user) != null) {
      login.message = "Username is already taken";
    } else {
      login.user = user;
      return Application_.index();
    }
    return Application_.register();
  }

  @Action
  @Route("/logout")
  public Response.View logout() {
    login.user = null;
    return Application_.index();
  }

  Response.Content page(Template.Builder template) {
    Response.Content content = template.set("login", login).ok();
    login.message = null;
    return content;
  }
}
