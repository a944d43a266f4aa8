/*
 * Serves hotel search results as an HTML fragment, hotel details, the booking form and its
 * confirmation, plus the actions that save or cancel a booking. Booking fields travel between
 * these steps as request parameters mapped onto a Booking. A booking is stored only when
 * processConfirmBooking receives confirm. Saving and cancelling use the user in the session Login,
 * set its message, then redirect to the start page.
 */
package org.sample.booking.controllers;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import javax.inject.Inject;

import juzu.Action;
import juzu.Mapped;
import juzu.Path;
import juzu.Resource;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

import org.sample.booking.models.Booking;
import org.sample.booking.models.Hotel;

public class Hotels {

  @Inject
  Login login;

  @Inject
  @Path("settings.gtmpl")
  Template settings;

  @Inject
  @Path("list.gtmpl")
  Template list;

  @Inject
  @Path("show.gtmpl")
  Template show;

  @Inject
  @Path("book.gtmpl")
  Template book;

  @Inject
  @Path("confirmBooking.gtmpl")
  Template confirmBooking;

  @View
  @Route("/settings")
  public Response.Content settings() {
    return settings.with().set("user", login.user).ok();
  }

  @Resource
  @Route("/list")
  public Response.Content list(String search, String size, String page) {
    String s = search == null ? "" : search;
    // With no parameters this shows 10 hotels from page 0; a non-numeric size or page throws
    // NumberFormatException.
    int n = size == null ? 10 : Integer.parseInt(size);
    int p = page == null ? 0 : Integer.parseInt(page);
    List<Hotel> hotels = Hotel.find(s, p, n);
    // more is true whenever a full page came back, so a result count that is an exact multiple of
    // size still offers one last, empty page.
    return list.with().set("hotels", hotels).set("search", s).set("size", String.valueOf(n)).set("next", String.valueOf(p + 1))
      .set("more", hotels.size() == n).ok().withMimeType("text/html");
  }

  @View
  @Route("/show")
  public Response.Content show(String id) {
    return show.with().set("hotel", Hotel.get(id)).ok();
  }

  @View
  @Route("/book")
  public Response.Content book(String id, @Mapped Booking booking) {
    return book.with().set("hotel", Hotel.get(id)).set("booking", booking).ok();
  }

  @View
  @Route("/confirmBooking")
  public Response.Content confirmBooking(String id, @Mapped Booking booking) {
    Hotel hotel = Hotel.get(id);
    // DAYS.between counts calendar days, so a checkout three days after checkin gives 3 nights,
    // and at price 210 the total is 630; a checkout before checkin gives a negative count.
    long nights = ChronoUnit.DAYS.between(LocalDate.parse(booking.checkinDate), LocalDate.parse(booking.checkoutDate));
    return confirmBooking.with().set("hotel", hotel).set("booking", booking).set("nights", nights)
      .set("total", nights * hotel.price).ok();
  }

  @Action
  @Route("/processConfirmBooking")
  public Response.View processConfirmBooking(String confirm, String id, String revise, @Mapped Booking booking) {
    // revise takes priority over confirm and redisplays the form with the posted values; with
    // neither, nothing is saved.
    if (revise != null) {
      return Hotels_.book(id, booking);
    }
    if (confirm != null) {
      booking.hotel = Hotel.get(id);
      booking.user = login.user;
      booking.save();
      login.message = "Thank you, your confirmation number is " + booking.number;
    }
    return Application_.index();
  }

  @Action
  @Route("/cancelBooking")
  public Response.View cancelBooking(String id) {
    Booking.cancel(login.user, id);
    login.message = "Booking " + id + " cancelled";
    return Application_.index();
  }
}
