/*
 * Holds a fixed list of hotels in which each id equals its list index. Offers lookup by id and a
 * paged, case-insensitive text search.
 */
package org.sample.booking.models;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Hotel {

  public static final List<Hotel> ALL = Arrays.asList(
    new Hotel("0", "Harbor Lights Inn", "12 Quay Street", "Portland", "04101", 95),
    new Hotel("1", "Maple Court Hotel", "300 Elm Avenue", "Burlington", "05401", 120),
    new Hotel("2", "Riverside Lodge", "8 Mill Road", "Hartford", "06103", 85),
    new Hotel("3", "Summit Grand", "1 Peak Boulevard", "Denver", "80202", 210),
    new Hotel("4", "Old Town Suites", "45 Market Square", "Alexandria", "22314", 150));

  public final String id;

  public final String name;

  public final String address;

  public final String city;

  public final String zip;

  public final int price;

  Hotel(String id, String name, String address, String city, String zip, int price) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.city = city;
    this.zip = zip;
    this.price = price;
  }

  public static Hotel get(String id) {
    // A non-numeric id throws NumberFormatException, and one out of range throws
    // IndexOutOfBoundsException.
    return ALL.get(Integer.parseInt(id));
  }

  public static List<Hotel> find(String search, int page, int size) {
    String s = search.toLowerCase();
    // Joining with newlines keeps a term from matching across two fields; page 1 with size 2 skips
    // two matches and returns the next two.
    return ALL.stream()
      .filter(h -> String.join("\n", h.name, h.address, h.city, h.zip).toLowerCase().contains(s))
      .skip((long) page * size).limit(size).collect(Collectors.toList());
  }
}
