/*
 * Exposes each Application controller method as a static entry point that builds a Juzu dispatch
 * for it. Each one pairs a ControllerHandler with a static method. The handler holds the handler
 * id, the request phase, the reflected method and the ordered parameter descriptions. The static
 * method passes its arguments to Request, which creates an action or view dispatch. DESCRIPTOR
 * gathers all five handlers for the controller class.
 */
package org.sample.booking.controllers;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.BeanParameter;
import juzu.impl.request.ControlParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.Phase;
import juzu.request.Phase.Action;
import juzu.request.Phase.View;

import org.sample.booking.models.User;

public class Application_ {

  private static final Class<Application> TYPE = Application.class;

  /**
   * Looks up login(User) on Application by reflection, and the single BeanParameter "u" describes
   * that one argument. The parameter list and the looked-up argument types must stay in the same
   * order and count.
   */
  private static final ControllerHandler<Action> loginHandler = new ControllerHandler<Action>(
    "Application.login",
    Phase.ACTION,
    TYPE,
    Tools.safeGetMethod(TYPE, "login", User.class),
    Arrays.<ControlParameter>asList(
      new BeanParameter("u", User.class)));
  public static Action.Dispatch login(User u) {
    return Request.createActionDispatch(loginHandler, u);
  }

  private static final ControllerHandler<View> registerHandler = new ControllerHandler<View>(
    "Application.register",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "register"),
    Arrays.<ControlParameter>asList(
      ));
  public static View.Dispatch register() {
    return Request.createViewDispatch(registerHandler);
  }

  private static final ControllerHandler<View> indexHandler = new ControllerHandler<View>(
    "Application.index",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "index"),
    Arrays.<ControlParameter>asList(
      ));
  public static View.Dispatch index() {
    return Request.createViewDispatch(indexHandler);
  }

  private static final ControllerHandler<Action> logoutHandler = new ControllerHandler<Action>(
    "Application.logout",
    Phase.ACTION,
    TYPE,
    Tools.safeGetMethod(TYPE, "logout"),
    Arrays.<ControlParameter>asList(
      ));
  public static Action.Dispatch logout() {
    return Request.createActionDispatch(logoutHandler);
  }

  private static final ControllerHandler<Action> saveUserHandler = new ControllerHandler<Action>(
    "Application.saveUser",
    Phase.ACTION,
    TYPE,
    Tools.safeGetMethod(TYPE, "saveUser", User.class, String.class),
    Arrays.<ControlParameter>asList(
      new BeanParameter("user", User.class),
      new PhaseParameter("verifyPassword", String.class, String.class, Cardinality.SINGLE, null)));
  /**
   * The two arguments are wrapped in an Object[] in the order of the handler's parameter list,
   * user then verifyPassword. The one-argument dispatch methods pass their value bare instead.
   */
  public static Action.Dispatch saveUser(User user, String verifyPassword) {
    return Request.createActionDispatch(saveUserHandler, new Object[]{user, verifyPassword});
  }

  /**
   * Declared after every handler field because static fields are initialized in textual order.
   * Placed earlier, it would capture null handlers.
   */
  public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(
    TYPE,
    Arrays.<ControllerHandler<?>>asList(loginHandler, registerHandler, indexHandler, logoutHandler, saveUserHandler));
}
