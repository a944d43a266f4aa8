/*
 * Gives each Hotels controller method a static dispatch builder. A ControllerHandler records the
 * handler id, the phase (view, action or resource), the method found on Hotels by name and
 * argument types, and one parameter description per argument. The matching static method hands its
 * arguments to Request to create a dispatch of that phase. Plain strings use single-valued
 * PhaseParameters, Booking arguments use BeanParameters, and DESCRIPTOR collects all seven
 * handlers.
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
import juzu.request.Phase.Resource;
import juzu.request.Phase.View;

import org.sample.booking.models.Booking;

public class Hotels_ {

  private static final Class<Hotels> TYPE = Hotels.class;

  private static final ControllerHandler<View> settingsHandler = new ControllerHandler<View>(
    "Hotels.settings",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "settings"),
    Arrays.<ControlParameter>asList(
      ));
  public static View.Dispatch settings() {
    return Request.createViewDispatch(settingsHandler);
  }

  /**
   * The only resource-phase handler. Search, size and page are all declared and passed as String,
   * so size and page arrive here as text rather than as numbers.
   */
  private static final ControllerHandler<Resource> listHandler = new ControllerHandler<Resource>(
    "Hotels.list",
    Phase.RESOURCE,
    TYPE,
    Tools.safeGetMethod(TYPE, "list", String.class, String.class, String.class),
    Arrays.<ControlParameter>asList(
      new PhaseParameter("search", String.class, String.class, Cardinality.SINGLE, null),
      new PhaseParameter("size", String.class, String.class, Cardinality.SINGLE, null),
      new PhaseParameter("page", String.class, String.class, Cardinality.SINGLE, null)));
  /**
   * Arguments are passed as an Object[] in the same order as the parameter list above. Swapping
   * search and page here would hand each value to the wrong argument.
   */
  public static Resource.Dispatch list(String search, String size, String page) {
    return Request.createResourceDispatch(listHandler, new Object[]{search, size, page});
  }

  private static final ControllerHandler<Action> cancelBookingHandler = new ControllerHandler<Action>(
    "Hotels.cancelBooking",
    Phase.ACTION,
    TYPE,
    Tools.safeGetMethod(TYPE, "cancelBooking", String.class),
    Arrays.<ControlParameter>asList(
      new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));
  public static Action.Dispatch cancelBooking(String id) {
    return Request.createActionDispatch(cancelBookingHandler, id);
  }

  /**
   * confirmBooking and book share the same shape, an id string followed by a Booking bean. They
   * differ only in the handler id and the method they look up.
   */
  private static final ControllerHandler<View> confirmBookingHandler = new ControllerHandler<View>(
    "Hotels.confirmBooking",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "confirmBooking", String.class, Booking.class),
    Arrays.<ControlParameter>asList(
      new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
      new BeanParameter("booking", Booking.class)));
  public static View.Dispatch confirmBooking(String id, Booking booking) {
    return Request.createViewDispatch(confirmBookingHandler, new Object[]{id, booking});
  }

  private static final ControllerHandler<View> bookHandler = new ControllerHandler<View>(
    "Hotels.book",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "book", String.class, Booking.class),
    Arrays.<ControlParameter>asList(
      new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
      new BeanParameter("booking", Booking.class)));
  public static View.Dispatch book(String id, Booking booking) {
    return Request.createViewDispatch(bookHandler, new Object[]{id, booking});
  }

  /**
   * The four parameter descriptions follow the looked-up signature exactly: three Strings, then a
   * Booking. Confirm and revise are separate single-valued strings.
   */
  private static final ControllerHandler<Action> processConfirmBookingHandler = new ControllerHandler<Action>(
    "Hotels.processConfirmBooking",
    Phase.ACTION,
    TYPE,
    Tools.safeGetMethod(TYPE, "processConfirmBooking", String.class, String.class, String.class, Booking.class),
    Arrays.<ControlParameter>asList(
      new PhaseParameter("confirm", String.class, String.class, Cardinality.SINGLE, null),
      new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null),
      new PhaseParameter("revise", String.class, String.class, Cardinality.SINGLE, null),
      new BeanParameter("booking", Booking.class)));
  public static Action.Dispatch processConfirmBooking(String confirm, String id, String revise, Booking booking) {
    return Request.createActionDispatch(processConfirmBookingHandler, new Object[]{confirm, id, revise, booking});
  }

  private static final ControllerHandler<View> showHandler = new ControllerHandler<View>(
    "Hotels.show",
    Phase.VIEW,
    TYPE,
    Tools.safeGetMethod(TYPE, "show", String.class),
    Arrays.<ControlParameter>asList(
      new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));
  /**
   * A lone argument is passed directly rather than inside an Object[], as in cancelBooking.
   */
  public static View.Dispatch show(String id) {
    return Request.createViewDispatch(showHandler, id);
  }

  /**
   * Initialized last so that all seven handler fields are already set when the list is built. The
   * list's order follows the declaration order of the handlers.
   */
  public static final ControllerDescriptor DESCRIPTOR = new ControllerDescriptor(
    TYPE,
    Arrays.<ControllerHandler<?>>asList(settingsHandler, listHandler, cancelBookingHandler, confirmBookingHandler, bookHandler, processConfirmBookingHandler, showHandler));
}
