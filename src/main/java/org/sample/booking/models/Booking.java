/*
 * Keeps all saved bookings in one shared in-memory list and numbers each booking from a shared
 * counter when it is saved.
 */
package org.sample.booking.models;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class Booking {

  private static final List<Booking> ALL = new CopyOnWriteArrayList<Booking>();

  private static final AtomicInteger NUMBERS = new AtomicInteger();

  public String checkinDate = "";

  public String checkoutDate = "";

  public String creditCard = "";

  public String creditCardName = "";

  public String number;

  public Hotel hotel;

  public User user;

  public static List<Booking> of(User user) {
    // Matches by identity, so only the same User instance counts as the owner.
    return ALL.stream().filter(b -> b.user == user).collect(Collectors.toList());
  }

  public void save() {
    number = String.valueOf(NUMBERS.incrementAndGet());
    ALL.add(this);
  }

  public static void cancel(User user, String number) {
    // Nothing is removed when the owner or the number does not match.
    ALL.removeIf(b -> b.user == user && b.number.equals(number));
  }
}
