/*
 * Part of the in-memory replacement of the app's backend server (see BackendServer): the routes of
 * UserService, GroupsService and SupportService (register, login, logout, password, users, work
 * hours, groups, support contact, notifications).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

final class AccountRoutes {

    private static final String PASSWORD_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(Store store) {
        this.store = store;
    }

    /** regno, birthdate (yyyy-MM-dd), mobileno (imei is sent too, unused): gives a seeded employee a first password. */
    Answer register(Call call) {
        String regno = call.require("regno");
        String birthDate = call.require("birthdate");
        String mobile = call.require("mobileno");
        Store.Employee employee = store.employees.get(regno);
        if (employee == null) {
            throw new Refusal("No employee has registration number " + regno + ".",
                    "Tidak ada karyawan dengan nomor registrasi " + regno + ".");
        }
        if (employee.registered) {
            throw new Refusal("This employee is already registered. Log in with your password.",
                    "Karyawan ini sudah terdaftar. Silakan masuk dengan kata sandi Anda.");
        }
        if (!employee.birthDate.equals(birthDate)) {
            throw new Refusal("The date of birth does not match our records.",
                    "Tanggal lahir tidak sesuai dengan data kami.");
        }
        if (!mobile.matches("\\+?[0-9]{8,15}")) {
            throw new Refusal("Enter a mobile number of 8 to 15 digits.",
                    "Masukkan nomor ponsel 8 sampai 15 digit.");
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(PASSWORD_CHARACTERS.charAt(random.nextInt(PASSWORD_CHARACTERS.length())));
        }
        employee.password = password.toString();
        employee.registered = true;
        employee.telephone = mobile;
        return BackendServer.ok(null,
                "Registration complete. Your password is " + password + " - log in with your registration number.",
                "Registrasi berhasil. Kata sandi Anda " + password + " - masuk dengan nomor registrasi Anda.");
    }

    /** username (registration number), password (a push token is sent too, unused): {SessionId, User}. */
    Answer login(Call call) {
        String username = call.require("username");
        String password = call.require("password");
        Store.Employee employee = store.employees.get(username);
        if (employee == null) {
            throw new Refusal("No employee has registration number " + username + ".",
                    "Tidak ada karyawan dengan nomor registrasi " + username + ".");
        }
        if (!employee.registered) {
            throw new Refusal("This employee has not registered yet.", "Karyawan ini belum mendaftar.");
        }
        if (!employee.password.equals(password)) {
            throw new Refusal("The password is wrong.", "Kata sandi salah.");
        }
        String sessionId = UUID.randomUUID().toString();
        store.sessions.put(sessionId, employee.id);
        JsonObject data = new JsonObject();
        data.addProperty("SessionId", sessionId);
        data.add("User", store.userJson(employee));
        return BackendServer.ok(data, "Welcome, " + employee.name + ".", "Selamat datang, " + employee.name + ".");
    }

    Answer logout(Call call) {
        store.sessions.remove(call.header("SessID"));
        return BackendServer.ok(null, "You are signed out.", "Anda telah keluar.");
    }

    /** currpass, newpass. */
    Answer changePassword(Call call, Store.Employee caller) {
        String current = call.require("currpass");
        String next = call.require("newpass");
        if (!caller.password.equals(current)) {
            throw new Refusal("The current password is wrong.", "Kata sandi saat ini salah.");
        }
        caller.password = next;
        return BackendServer.ok(null, "Your password has been changed.", "Kata sandi Anda telah diubah.");
    }

    /** ?userid= : User. */
    Answer userById(Call call) {
        Store.Employee employee = store.employees.get(call.require("userid"));
        if (employee == null) {
            throw new Refusal("The user was not found.", "Pengguna tidak ditemukan.");
        }
        return BackendServer.ok(store.userJson(employee));
    }

    /**
     * ?month=MM&year=yyyy&type=all|overtime|attendance for the caller: {Attendance, Leave, Overtime}
     * lists of {InfoDescription, InfoValue}; "overtime" and "attendance" give only that list.
     */
    Answer personInfo(Call call, Store.Employee caller) {
        YearMonth month;
        try {
            // the month comes as two digits, one-based
            String monthText = call.require("month");
            if (!monthText.matches("\\d\\d")) {
                throw new NumberFormatException(monthText);
            }
            month = YearMonth.of(Integer.parseInt(call.require("year")), Integer.parseInt(monthText));
        } catch (NumberFormatException | DateTimeException e) {
            throw new Refusal("Invalid month or year.", "Bulan atau tahun tidak valid.");
        }
        String type = call.require("type");
        if (!type.equals("all") && !type.equals("overtime") && !type.equals("attendance")) {
            throw Call.invalid("type");
        }

        int present = 0, late = 0, absent = 0, leave = 0, sick = 0, leaveInYear = 0;
        double weekdayHours = 0, weekendHours = 0;
        int weekdayTimes = 0, weekendTimes = 0;
        for (Store.WorkDay day : caller.workDays) {
            LocalDate date = day.date;
            if (date.getYear() == month.getYear() && "leave".equals(day.status) && !date.isAfter(month.atEndOfMonth())) {
                leaveInYear++;
            }
            if (!YearMonth.from(date).equals(month)) {
                continue;
            }
            if ("present".equals(day.status)) present++;
            if ("late".equals(day.status)) late++;
            if ("absent".equals(day.status)) absent++;
            if ("leave".equals(day.status)) leave++;
            if ("sick".equals(day.status)) sick++;
            if (day.overtimeHours > 0) {
                if ("off".equals(day.status)) {
                    weekendHours += day.overtimeHours;
                    weekendTimes++;
                } else {
                    weekdayHours += day.overtimeHours;
                    weekdayTimes++;
                }
            }
        }

        JsonObject data = new JsonObject();
        if (!type.equals("overtime")) {
            JsonArray attendance = new JsonArray();
            attendance.add(info("Present on time", present));
            attendance.add(info("Late", late));
            attendance.add(info("Absent", absent));
            data.add("Attendance", attendance);
        }
        if (type.equals("all")) {
            JsonArray leaves = new JsonArray();
            leaves.add(info("Annual leave taken", leave));
            leaves.add(info("Sick leave", sick));
            leaves.add(info("Annual leave remaining", Math.max(0, 14 - leaveInYear)));
            data.add("Leave", leaves);
        }
        if (!type.equals("attendance")) {
            JsonArray overtime = new JsonArray();
            int userClass = classNumber(caller.userClass);
            // Classes 1 to 6 are paid overtime by the hour; the others get BDJK counted in times.
            if (userClass > 0 && userClass < 7) {
                overtime.add(info("Weekday overtime", weekdayHours));
                overtime.add(info("Weekend overtime", weekendHours));
            } else {
                overtime.add(info("BDJK on weekdays", weekdayTimes));
                overtime.add(info("BDJK on weekends", weekendTimes));
            }
            data.add("Overtime", overtime);
        }
        return BackendServer.ok(data);
    }

    private static int classNumber(String userClass) {
        String digits = userClass == null ? "" : userClass.replaceAll("\\D+", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static JsonObject info(String description, double value) {
        JsonObject json = new JsonObject();
        json.addProperty("InfoDescription", description);
        json.addProperty("InfoValue", value);
        return json;
    }

    /** [{GroupId, GroupName}]. */
    Answer groups() {
        JsonArray array = new JsonArray();
        for (Store.Group group : store.groups.values()) {
            array.add(store.groupJson(group));
        }
        return BackendServer.ok(array);
    }

    /** {Email, Mobile}. */
    Answer support() {
        JsonObject data = new JsonObject();
        data.addProperty("Email", store.supportEmail);
        data.addProperty("Mobile", store.supportMobile);
        return BackendServer.ok(data);
    }

    /**
     * ?page=&flag= : the caller's notifications, newest first, 10 a page; flag 0 unread only,
     * 1 read only, 2 (what the app sends) all. [{NotifId, PostId, Text, CreatedDt, ReadFlag}].
     */
    Answer notifications(Call call, Store.Employee caller) {
        int page = call.requirePage();
        String flag = call.get("flag");
        if (flag != null && !flag.equals("0") && !flag.equals("1") && !flag.equals("2")) {
            throw Call.invalid("flag");
        }
        List<Store.Notification> mine = new ArrayList<>();
        for (Store.Notification notification : store.notifications.values()) {
            if (notification.owner == caller
                    && (flag == null || flag.equals("2") || notification.read == flag.equals("1"))) {
                mine.add(notification);
            }
        }
        Collections.sort(mine, new Comparator<Store.Notification>() {
            @Override
            public int compare(Store.Notification a, Store.Notification b) {
                return Long.compare(b.order, a.order);
            }
        });
        JsonArray array = new JsonArray();
        for (Store.Notification notification : Store.page(mine, page)) {
            array.add(store.notificationJson(notification));
        }
        return BackendServer.ok(array);
    }

    /** notifid, flag ("1" read, "0" unread); the notification must be the caller's. */
    Answer updateNotification(Call call, Store.Employee caller) {
        Store.Notification notification = store.notifications.get(call.require("notifid"));
        if (notification == null || notification.owner != caller) {
            throw new Refusal("The notification was not found.", "Notifikasi tidak ditemukan.");
        }
        String flag = call.require("flag");
        if (!flag.equals("0") && !flag.equals("1")) {
            throw Call.invalid("flag");
        }
        notification.read = flag.equals("1");
        return BackendServer.ok(null);
    }

    /** Resets the count of notifications the caller got since last looking. */
    Answer resetCounter(Store.Employee caller) {
        caller.unreadCounter = 0;
        return BackendServer.ok(null);
    }
}
