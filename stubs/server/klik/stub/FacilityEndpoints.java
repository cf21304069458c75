// Stand-in backend: facility booking (facilities, calendar, half-hour slots, quota, booking, upcoming and past bookings, cancel).
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static klik.stub.CommitteeEndpoints.body;
import static klik.stub.Store.str;

final class FacilityEndpoints implements StubServer.Area {
    static final String API = "/cssmainapi-core/api/FacilityBooking/";
    static final DateTimeFormatter BOOKED = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm:ss.SSS");

    @Override
    public void register(StubServer s) {
        s.store.seed("seed-facilities.json");
        JsonObject f = s.store.obj("facilities");
        JsonArray units = f.getAsJsonArray("units"), bookings = f.getAsJsonArray("bookings");
        // a neighbour's booking tomorrow, so the calendar always shows one slot taken by someone else
        bookings.add(booking(s.store.newId(), unit(units, "21"), "777", "701", LocalDate.now().plusDays(1), LocalTime.of(10, 0), LocalTime.of(10, 30)));
        s.route("POST", API + "ViewFacilityUnit", r -> StubServer.Reply.json(CommitteeEndpoints.where(units, "Deptcode", str(body(r).get("Deptcode")))));
        s.route("POST", API + "ViewUpcomingBookings", r -> {
            JsonObject b = body(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : CommitteeEndpoints.where(bookings, "Deptcode", str(b.get("Deptcode")), "Partyid", str(b.get("Partyid")), "Status", "A"))
                if (!day(e.getAsJsonObject()).isBefore(LocalDate.now())) out.add(e);
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewHistoryFacilityBook_V2", r -> {
            String party = partyOf(f, str(body(r).get("cssuserid")));
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            for (JsonElement e : CommitteeEndpoints.where(bookings, "Partyid", party))
                byDate.computeIfAbsent(str(e.getAsJsonObject().get("Datebook")), k -> new JsonArray()).add(e);
            JsonArray out = new JsonArray();
            byDate.forEach((date, list) -> {
                JsonObject g = new JsonObject();
                g.addProperty("Datebook", date);
                g.add("Lists", list);
                out.add(g);
            });
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewFacilityBookCalendar", r -> {
            JsonObject b = body(r);
            JsonArray out = new JsonArray();
            LocalDate first = LocalDate.now().plusDays(b.get("Bookingdaylock").getAsInt());
            for (int i = 0; i < b.get("Calendarlength").getAsInt(); i++) {
                LocalDate d = first.plusDays(i);
                JsonObject c = new JsonObject();
                c.addProperty("Itemid", i + 1);
                c.addProperty("Facilityname", str(b.get("Facilityname")));
                c.addProperty("Code", "D" + i);
                c.addProperty("Date", d + "T00:00:00");
                c.addProperty("Datedscp", d.format(DateTimeFormatter.ofPattern("EEE dd MMM", Locale.ENGLISH)));
                c.addProperty("Workday", d.getDayOfWeek().getValue() < 6 ? "True" : "False");
                c.addProperty("Weekday", d.getDayOfWeek().toString());
                c.addProperty("Holiday", "False");
                c.addProperty("Everyyear", "False");
                c.addProperty("Remarks", "");
                out.add(c);
            }
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewFacilityUnitInfo", r -> {
            JsonObject b = body(r), u = unit(units, str(b.get("facilityid"))), out = new JsonObject();
            out.addProperty("Quotabalance", fmt(u.get("Quotahours").getAsDouble() - bookedHours(bookings, u, str(b.get("partyid")), date(b.get("calendardate")))));
            out.addProperty("Maxduration", str(u.get("Maxduration")));
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewFacilityUnitBookingAvailability3", r -> {
            JsonObject b = body(r), u = unit(units, str(b.get("Facilityid")));
            LocalDate day = date(b.get("Calendardate"));
            String party = str(b.get("Partyid"));
            JsonArray out = new JsonArray();
            for (LocalTime t = LocalTime.parse(str(u.get("Timeopen"))); t.isBefore(LocalTime.parse(str(u.get("Timeclose")))); t = t.plusMinutes(30)) {
                JsonObject held = holder(bookings, u, day, t), slot = new JsonObject(), entry = new JsonObject();
                slot.addProperty("Timefrom", day + "T" + t + ":00");
                slot.addProperty("Timeto", day + "T" + t.plusMinutes(30) + ":00");
                entry.addProperty("Itemid", held == null ? "0" : str(held.get("Itemid")));
                entry.addProperty("Deptcode", str(u.get("Deptcode")));
                entry.addProperty("Partyid", held == null ? "0" : str(held.get("Partyid")));
                entry.addProperty("Facilityid", str(u.get("Itemid")));
                entry.addProperty("Datebook", day + "T00:00:00");
                entry.addProperty("Timebegin", t + ":00");
                entry.addProperty("Timeend", t.plusMinutes(30) + ":00");
                entry.addProperty("Status", held == null ? "" : "A");
                entry.addProperty("StatusDscp", held == null ? "Available" : "Booked");
                entry.addProperty("Contactid", held == null ? "0" : str(held.get("Contactid")));
                entry.addProperty("Submembercontactid", "0");
                entry.addProperty("Yourbooking", held != null && party.equals(str(held.get("Partyid"))) ? "True" : "False");
                entry.addProperty("Available", held == null ? "True" : "False");
                entry.addProperty("Memberbook", str(u.get("Memberbook")));
                JsonArray lists = new JsonArray();
                lists.add(entry);
                slot.add("Lists", lists);
                out.add(slot);
            }
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "BookingTimeEndListV2", r -> {
            JsonObject b = body(r), u = unit(units, str(b.get("facilityid")));
            String start = str(b.get("timestart"));
            LocalDate day = LocalDate.parse(start.substring(0, 10));
            LocalTime t = LocalTime.parse(start.substring(11)), close = LocalTime.parse(str(u.get("Timeclose")));
            double hours = Math.min(u.get("Maxduration").getAsDouble(), Double.parseDouble(str(b.get("balancehour")).isEmpty() ? "0" : str(b.get("balancehour"))));
            JsonArray out = new JsonArray();
            for (int n = 1; n <= hours * 2 && !t.plusMinutes(30L * n).isAfter(close) && holder(bookings, u, day, t.plusMinutes(30L * (n - 1))) == null; n++) {
                JsonObject e = new JsonObject();
                e.addProperty("Timeend", day + "T" + t.plusMinutes(30L * n) + ":00");
                out.add(e);
            }
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "BookFacilities", r -> {
            JsonObject b = body(r), u = unit(units, str(b.get("Facilityunititemid")));
            java.time.LocalDateTime from = java.time.LocalDateTime.parse(str(b.get("Datebookbegin")).trim(), BOOKED);
            java.time.LocalDateTime to = java.time.LocalDateTime.parse(str(b.get("Datebookend")).trim(), BOOKED);
            if (u == null || !to.isAfter(from)) return StubServer.Reply.json(Map.of("Code", "-1", "Text", "Invalid booking."));
            for (LocalTime t = from.toLocalTime(); t.isBefore(to.toLocalTime()); t = t.plusMinutes(30))
                if (holder(bookings, u, from.toLocalDate(), t) != null) return StubServer.Reply.json(Map.of("Code", "-1", "Text", "This time slot is no longer available."));
            String party = str(b.get("Partyid"));
            double hours = java.time.Duration.between(from, to).toMinutes() / 60.0;
            if (hours > u.get("Quotahours").getAsDouble() - bookedHours(bookings, u, party, from.toLocalDate()))
                return StubServer.Reply.json(Map.of("Code", "-1", "Text", "Not enough available hour."));
            bookings.add(booking(s.store.newId(), u, party, str(b.get("Contactid")), from.toLocalDate(), from.toLocalTime(), to.toLocalTime()));
            return StubServer.Reply.json(Map.of("Code", "200", "Text", "Booking successful."));
        });
        s.route("POST", API + "ViewFacilityBookingByID", r -> {
            JsonObject b = body(r);
            return StubServer.Reply.json(CommitteeEndpoints.where(bookings, "Deptcode", str(b.get("Deptcode")), "Itemid", str(b.get("Itemid"))));
        });
        s.route("POST", API + "CancelFacilityBooking", r -> {
            JsonObject b = body(r);
            JsonArray found = CommitteeEndpoints.where(bookings, "Deptcode", str(b.get("Deptcode")), "Itemid", str(b.get("Itemid")), "Status", "A");
            if (found.size() == 0) return StubServer.Reply.json(Map.of("Code", "-1", "Text", "No such booking."));
            JsonObject bk = found.get(0).getAsJsonObject();
            bk.addProperty("Status", "C");
            bk.addProperty("StatusDscp", "Cancelled");
            bk.addProperty("Statuscolorcode", "#E53935");
            return StubServer.Reply.json(Map.of("Code", "200", "Text", "Booking cancelled."));
        });
    }

    static JsonObject booking(String id, JsonObject u, String party, String contact, LocalDate day, LocalTime from, LocalTime to) {
        JsonObject bk = new JsonObject();
        bk.addProperty("Itemid", id);
        bk.addProperty("Deptcode", str(u.get("Deptcode")));
        bk.addProperty("Partyid", party);
        bk.addProperty("Facilityid", str(u.get("Itemid")));
        bk.addProperty("Facilityname", str(u.get("Itemname")));
        bk.addProperty("Datebook", day + "T00:00:00");
        bk.addProperty("Timebegin", from + ":00");
        bk.addProperty("Timeend", to + ":00");
        bk.addProperty("Status", "A");
        bk.addProperty("StatusDscp", "Booked");
        bk.addProperty("Statuscolorcode", "#43A047");
        bk.addProperty("Compcode", str(u.get("Compcode")));
        bk.addProperty("Contactid", contact);
        bk.addProperty("Icon", str(u.get("Icon")));
        bk.addProperty("Submembercontactid", "0");
        bk.addProperty("Duration", java.time.Duration.between(from, to).toMinutes() + " mins");
        return bk;
    }

    static JsonObject unit(JsonArray units, String id) {
        JsonArray u = CommitteeEndpoints.where(units, "Itemid", id);
        return u.size() == 0 ? null : u.get(0).getAsJsonObject();
    }

    static LocalDate day(JsonObject booking) {
        return LocalDate.parse(str(booking.get("Datebook")).substring(0, 10));
    }

    static LocalDate date(JsonElement e) {
        return LocalDate.parse(str(e).substring(0, 10));
    }

    /** The active booking holding the half hour from t on that day, or null when it is free. */
    static JsonObject holder(JsonArray bookings, JsonObject u, LocalDate day, LocalTime t) {
        for (JsonElement e : CommitteeEndpoints.where(bookings, "Facilityid", str(u.get("Itemid")), "Status", "A")) {
            JsonObject bk = e.getAsJsonObject();
            if (day(bk).equals(day) && !t.isBefore(LocalTime.parse(str(bk.get("Timebegin")))) && t.isBefore(LocalTime.parse(str(bk.get("Timeend"))))) return bk;
        }
        return null;
    }

    static double bookedHours(JsonArray bookings, JsonObject u, String party, LocalDate day) {
        double h = 0;
        for (JsonElement e : CommitteeEndpoints.where(bookings, "Facilityid", str(u.get("Itemid")), "Partyid", party, "Status", "A")) {
            JsonObject bk = e.getAsJsonObject();
            if (day(bk).equals(day)) h += java.time.Duration.between(LocalTime.parse(str(bk.get("Timebegin"))), LocalTime.parse(str(bk.get("Timeend")))).toMinutes() / 60.0;
        }
        return h;
    }

    static String fmt(double hours) {
        return hours == Math.rint(hours) ? String.valueOf((long) hours) : String.valueOf(hours);
    }

    static String partyOf(JsonObject f, String cssUserId) {
        for (JsonElement e : f.getAsJsonArray("members"))
            if (str(e.getAsJsonObject().get("Cssuserid")).equals(cssUserId)) return str(e.getAsJsonObject().get("Partyid"));
        return "";
    }
}
