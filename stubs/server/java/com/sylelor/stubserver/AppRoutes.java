/*
 * Part of the backend stand-in (see StubServer): the endpoints of the app's Retrofit interfaces (di/net/**: core,
 * core reader, media, version, notification center, talent pool, secondary authentication, tracker, external)
 * and the two raw HttpConnectionAdapter addresses, answered from the Store in the JSON shapes of the app's
 * models. Shapes are built in Shapes; this class holds the rules: what each call reads and changes.
 */
package com.sylelor.stubserver;

import static com.sylelor.stubserver.Shapes.arr;
import static com.sylelor.stubserver.Shapes.obj;
import static com.sylelor.stubserver.Store.lng;
import static com.sylelor.stubserver.Store.str;
import static com.sylelor.stubserver.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sylelor.stubserver.Store.Account;
import com.sylelor.stubserver.Store.Application;
import com.sylelor.stubserver.StubServer.Fail;
import com.sylelor.stubserver.StubServer.Raw;
import com.sylelor.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class AppRoutes {

    private static final String CORE = "core";
    private static final String MEDIA = "core,media";
    private static final boolean AUTH = true;
    private static final boolean OPEN = false;
    private static final Object VOID = JsonNull.INSTANCE;

    private AppRoutes() {
    }

    static void register() {
        sessionRoutes();
        catalogueRoutes();
        applicationRoutes();
        messageRoutes();
        profileRoutes();
        mediaRoutes();
        otherHosts();
    }

    // ---------------------------------------------------------------------------------------------
    // Session user, registration, legacy log-in and sign-up helpers

    private static void sessionRoutes() {
        route("reader", "GET", "api/v1/users/info", AUTH, r -> Shapes.user(r.store, r.user()));
        route(CORE, "POST", "api/v1/users/registration", AUTH, AppRoutes::register);
        route(CORE, "POST", "api/v2/users/federated_registration", AUTH, r -> {
            Account a = r.user();
            boolean isNew = !a.registered;
            a.registered = true;
            return obj("is_new_user", isNew);
        });
        route(CORE, "PUT", "api/v2/login", OPEN, r -> {
            Account a = r.store.findAccount(str(r.obj(), "username"));
            if (a == null || a.password == null || !a.password.equals(str(r.obj(), "password"))) {
                throw new Fail(400, "INVALID_CREDENTIALS", "Invalid username or password");
            }
            return Shapes.user(r.store, a);
        });
        for (String provider : new String[]{"linkedinLogin", "googleRegister", "linkedinRegister", "facebookRegister"}) {
            route(CORE, "PUT", "api/v1/" + provider, AUTH, r -> {
                r.user().registered = true;
                return Shapes.user(r.store, r.user());
            });
        }
        // revokes the refresh token it is given; the access token lives on until the sign-in stand-in's sign-out
        route(CORE, "POST", "api/v1/logout", OPEN, r -> {
            r.store.revoke(null, r.json().isJsonObject() ? str(r.obj(), "refresh_token") : null);
            return VOID;
        });
        route(CORE, "POST", "api/v1/registration/validateUsername", OPEN, r -> {
            String name = str(r.obj(), "username");
            if (name == null || !name.matches("[A-Za-z0-9._-]{3,30}")) {
                throw new Fail(422, "INVALID_USERNAME", "Use 3 to 30 letters, digits, dots, dashes or underscores");
            }
            Account owner = r.store.findAccount(name);
            if (owner != null && owner != r.account) throw new Fail(422, "USERNAME_TAKEN", "This username is taken");
            return "Username is available";
        });
        route(CORE, "POST", "api/v2/resetPasswordEmail", OPEN, r -> {
            Account a = r.store.findAccount(str(r.obj(), "email"));
            if (a == null) throw new Fail(404, "USER_NOT_FOUND", "No account uses this e-mail address");
            a.resetCode = r.store.code(6);
            r.store.send(a, "EMAIL", "RESET_PASSWORD", a.resetCode);
            return "An e-mail with a reset code was sent to " + AuthRoutes.maskEmail(a.email);
        });
        route(CORE, "POST", "api/v1/users/changePassword", AUTH, r -> {
            Account a = r.user();
            JsonObject body = r.obj();
            String old = firstString(body, "old_password", "oldPassword", "current_password");
            String fresh = firstString(body, "new_password", "newPassword", "password");
            if (a.password == null || !a.password.equals(old)) throw new Fail(400, "INVALID_PASSWORD", "The current password is wrong");
            if (fresh == null || fresh.length() < 8) throw new Fail(400, "INVALID_PASSWORD", "Use at least 8 characters");
            a.password = fresh;
            return "Password changed";
        });
    }

    /** users/registration: creates the candidate for the signed-up account, with the names and phone of the form. */
    private static Object register(Req r) {
        Account a = r.user();
        JsonObject body = r.obj();
        String first = firstString(body, "first_name", "firstName");
        String last = firstString(body, "last_name", "lastName");
        if (first == null || first.isBlank() || last == null || last.isBlank()) {
            JsonArray fields = new JsonArray();
            if (first == null || first.isBlank()) fields.add(obj("field", "first_name", "error", "First name is required"));
            if (last == null || last.isBlank()) fields.add(obj("field", "last_name", "error", "Last name is required"));
            throw new Fail(422, "VALIDATION", "Missing fields", fields);
        }
        a.firstName = first;
        a.lastName = last;
        String phone = firstString(body, "phone_number", "phone");
        if (phone != null && !phone.isBlank()) a.phone = phone;
        String username = firstString(body, "username");
        if (username != null && !username.isBlank() && r.store.findAccount(username) == null) a.username = username;
        a.registered = true;
        return obj("user", Shapes.user(r.store, a));
    }

    static String firstString(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (v != null) return v;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Catalogue: lookups, search, job and brand profiles, events, passed jobs

    private static void catalogueRoutes() {
        route(CORE, "GET", "api/v1/position_type_lookup", OPEN, r -> {
            JsonArray out = new JsonArray();
            r.store.positionTypes.values().forEach(t -> out.add(obj("id", t.get("id"), "name", t.get("name"))));
            return out;
        });
        route(CORE, "GET", "api/v1/position_by_type/{position_id}", OPEN, r -> {
            JsonObject type = r.store.positionTypes.get(r.id("position_id"));
            if (type == null) throw new Fail(404, "NOT_FOUND", "No such position type");
            JsonArray out = new JsonArray();
            type.getAsJsonArray("positions").forEach(p -> out.add(Shapes.positionType(r.store, p.getAsJsonObject(), r.account)));
            return out;
        });
        route(CORE, "GET", "api/v1/category_positions", OPEN, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : r.store.positionTypes.values()) {
                JsonArray list = new JsonArray();
                t.getAsJsonArray("positions").forEach(p -> list.add(Shapes.positionType(r.store, p.getAsJsonObject(), r.account)));
                out.add(obj("PositionType", obj("id", t.get("id"), "name", t.get("name"), "Position", list)));
            }
            return out;
        });
        route(CORE, "GET", "api/v1/degree_lookup", OPEN, r -> r.store.degrees);
        route(CORE, "GET", "api/v1/skills", OPEN, r -> {
            JsonArray out = new JsonArray();
            r.store.skills.values().forEach(out::add);
            return out;
        });
        route(CORE, "GET", "api/v1/public_job/getActiveFilters/HECS", OPEN, r -> r.store.hecs);
        route(CORE, "POST", "api/v1/sylelor_search/search_jobs", OPEN, AppRoutes::search);
        route(CORE, "GET", "api/v2/profile/job/{job_id}", OPEN, r -> Shapes.jobInfo(r.store, job(r, r.id("job_id")), r.account));
        route(CORE, "GET", "api/v1/profile/job/{job_id}", OPEN, r -> Shapes.jobInfo(r.store, job(r, r.id("job_id")), r.account));
        route("reader", "GET", "api/v1/profile/job/{job_id}", OPEN, r -> Raw.json(200, obj("status", "success", "status_code", 200,
                "data", Shapes.jobInfo(r.store, job(r, r.id("job_id")), r.account))));
        route(CORE, "GET", "api/v2/profile/brand/{brand_id}", OPEN, r -> Shapes.employer(r.store, brand(r, r.id("brand_id")), r.account));
        route("reader", "GET", "api/v1/profile/brand/{brand_id}", AUTH, r -> Shapes.employer(r.store, brand(r, r.id("brand_id")), r.account));
        route(CORE, "GET", "api/v1/event_by_code/{code}", AUTH, r -> {
            JsonObject e = event(r.store, r.param("code"));
            if (e == null) throw new Fail(404, "EVENT_NOT_FOUND", "There is no event with this code");
            return Shapes.event(e);
        });
        route(CORE, "POST", "api/v1/jobs/active_jobs_filter", AUTH, r -> {
            JsonArray out = new JsonArray();
            for (long id : jobIds(r.json())) {
                JsonObject job = r.store.jobs.get(id);
                if (job != null && job.get("active").getAsBoolean()) out.add(id);
            }
            return out;
        });
        route(CORE, "POST", "api/v1/jobs/jobs_details", AUTH, r -> {
            JsonArray results = new JsonArray();
            for (long id : jobIds(r.json())) {
                JsonObject job = r.store.jobs.get(id);
                if (job != null) results.add(Shapes.job(r.store, job));
            }
            return obj("results", results);
        });
    }

    static JsonObject job(Req r, long id) {
        JsonObject job = r.store.jobs.get(id);
        if (job == null) throw new Fail(404, "JOB_NOT_FOUND", "This job does not exist");
        return job;
    }

    static JsonObject brand(Req r, long id) {
        JsonObject brand = r.store.brands.get(id);
        if (brand == null) throw new Fail(404, "BRAND_NOT_FOUND", "This employer does not exist");
        return brand;
    }

    static JsonObject event(Store st, String code) {
        for (JsonObject e : st.events) {
            if (code != null && code.trim().equalsIgnoreCase(str(e, "code"))) return e;
        }
        return null;
    }

    /** The job ids of a JobsList body, whatever its key, or of a bare array. */
    private static List<Long> jobIds(JsonElement body) {
        List<Long> ids = new ArrayList<>();
        JsonArray array = null;
        if (body.isJsonArray()) {
            array = body.getAsJsonArray();
        } else if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) array = e.getValue().getAsJsonArray();
            }
        }
        if (array != null) array.forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    /**
     * Search: active jobs, less the passed ones (ignore list) and those the user already liked or applied to,
     * filtered by keyword (every word in position, brand, city or description), categories (an event code when
     * the source is "event", else position type or position names), HECS, skills and distance from the given
     * location; jobs of the user's positions come first; then one page (start, size).
     */
    private static Object search(Req r) {
        JsonObject f = r.obj();
        Store st = r.store;
        Set<Long> ignore = new HashSet<>();
        if (f.has("ignore_list") && f.get("ignore_list").isJsonArray()) f.getAsJsonArray("ignore_list").forEach(e -> ignore.add(e.getAsLong()));
        if (r.account != null) {
            for (Application app : st.applications.values()) {
                if (app.accountId == r.account.id && !"cancelled".equals(app.status)) ignore.add(app.jobId);
            }
        }
        String phrase = str(f, "search_phrase");
        List<String> categories = strings(f, "categories");
        List<String> positions = strings(f, "positions");
        List<String> hecs = strings(f, "hecs");
        List<String> skills = strings(f, "skills");
        List<String> location = strings(f, "locations");
        double radius = f.has("radius") && !f.get("radius").isJsonNull() ? f.get("radius").getAsDouble() : 0;
        if (radius <= 0) radius = 50;
        JsonObject event = "event".equalsIgnoreCase(str(f, "source")) && !categories.isEmpty() ? event(st, categories.get(0)) : null;
        if ("event".equalsIgnoreCase(str(f, "source")) && event == null) throw new Fail(404, "EVENT_NOT_FOUND", "No such event");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject job : st.jobs.values()) {
            long id = job.get("id").getAsLong();
            if (!job.get("active").getAsBoolean() || ignore.contains(id)) continue;
            JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
            JsonObject position = st.positions.get(job.get("position_id").getAsLong());
            JsonObject type = st.positionTypes.get(position.get("position_type_id").getAsLong());
            JsonObject loc = job.getAsJsonObject("location");
            if (event != null) {
                boolean inEvent = false;
                for (JsonElement e : event.getAsJsonArray("job_ids")) inEvent |= e.getAsLong() == id;
                if (!inEvent) continue;
            } else if (!categories.isEmpty() && !containsIgnoreCase(categories, str(type, "name"), str(position, "name"),
                    type.get("id").getAsString(), position.get("id").getAsString())) {
                continue;
            }
            if (phrase != null && !phrase.isBlank()) {
                String text = String.join(" ", str(job, "alias_position"), str(position, "name"), str(brand, "name"),
                        str(loc, "city"), str(loc, "state"), str(job, "description")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : phrase.toLowerCase(Locale.ROOT).trim().split("\\s+")) all &= text.contains(word);
                if (!all) continue;
            }
            if (!hecs.isEmpty() && !anyIn(hecs, brand.getAsJsonArray("hecs"))) continue;
            if (!skills.isEmpty()) {
                JsonArray names = new JsonArray();
                job.getAsJsonArray("skills").forEach(s -> {
                    names.add(s.getAsString());
                    names.add(str(st.skills.get(s.getAsLong()), "name"));
                });
                if (!anyIn(skills, names)) continue;
            }
            if (location.size() == 2 && distanceKm(Double.parseDouble(location.get(0)), Double.parseDouble(location.get(1)),
                    loc.get("latitude").getAsDouble(), loc.get("longitude").getAsDouble()) > radius) {
                continue;
            }
            hits.add(job);
        }
        hits.sort(Comparator.comparing(job -> !containsIgnoreCase(positions,
                str(st.positions.get(job.get("position_id").getAsLong()), "name"), str(job, "alias_position"))));
        int start = f.has("start") ? Math.max(0, f.get("start").getAsInt()) : 0;
        int size = f.has("size") && f.get("size").getAsInt() > 0 ? f.get("size").getAsInt() : 10;
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(hits.size(), start + size); i++) page.add(Shapes.job(st, hits.get(i)));
        return obj("hits", hits.size(), "jobs", page);
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            o.getAsJsonArray(key).forEach(e -> {
                if (!e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "name"));
            });
        }
        return out;
    }

    private static boolean containsIgnoreCase(List<String> list, String... values) {
        for (String v : values) {
            for (String s : list) {
                if (v != null && s != null && s.equalsIgnoreCase(v)) return true;
            }
        }
        return false;
    }

    private static boolean anyIn(List<String> wanted, JsonArray have) {
        for (JsonElement e : have) {
            if (!e.isJsonNull() && containsIgnoreCase(wanted, e.getAsString())) return true;
        }
        return false;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------------------------------------
    // Drafts and applications

    private static void applicationRoutes() {
        route(CORE, "GET", "api/v2/job_apply/create_draft/{job_id}", AUTH, AppRoutes::createDraft);
        route(CORE, "GET", "api/v1/job_application/mobile_drafts", AUTH, r -> {
            List<Application> mine = mine(r);
            boolean asc = "asc".equalsIgnoreCase(r.query.get("direction"));
            mine.sort(Comparator.comparing((Application a) -> a.updatedAt));
            if (!asc) java.util.Collections.reverse(mine);
            JsonArray out = new JsonArray();
            for (Application a : mine) {
                if (!"cancelled".equals(a.status)) out.add(Shapes.jobApplication(r.store, a));
            }
            return out;
        });
        route(CORE, "GET", "api/v1/unseen_drafted_count", AUTH, r -> {
            int count = 0;
            for (Application a : mine(r)) {
                if ("draft".equals(a.status) && !a.seen) count++;
            }
            return obj("count", count);
        });
        route(CORE, "POST", "api/v1/draft_seen_by_candidate", AUTH, r -> {
            application(r, lng(r.obj(), "job_application_id", -1)).seen = true;
            return VOID;
        });
        route(CORE, "GET", "api/v3/applications/{application_id}", AUTH,
                r -> Shapes.applicationForm(r.store, application(r, r.id("application_id")), r.user()));
        route(CORE, "POST", "api/v1/applications/{application_id}/work_eligibility", AUTH, r -> {
            Application app = application(r, r.id("application_id"));
            long option = firstLong(r.obj(), "job_id");
            if (option != 1 && option != 2) throw new Fail(400, "INVALID_OPTION", "Choose one of the offered answers");
            app.eligibility = option;
            touch(app);
            return "Eligibility saved";
        });
        route(CORE, "PUT", "api/v1/applications/{application_id}/availability_matrix", AUTH, r -> {
            Application app = application(r, r.id("application_id"));
            app.availabilityMatrix = r.obj();
            touch(app);
            return "Availability saved";
        });
        route(CORE, "PUT", "api/v1/applications/{application_id}/locations", AUTH, r -> {
            Application app = application(r, r.id("application_id"));
            List<Long> ids = jobIds(r.json());
            long jobLocation = r.store.jobs.get(app.jobId).getAsJsonObject("location").get("id").getAsLong();
            for (long id : ids) {
                if (id != jobLocation) throw new Fail(400, "INVALID_LOCATION", "Location " + id + " is not one of this job's");
            }
            app.preferredLocationIds = ids;
            touch(app);
            return "Locations saved";
        });
        route(CORE, "PUT", "api/v1/screening_forms/{application_id}/questions/answers", AUTH, AppRoutes::answerQuestions);
        route(CORE, "DELETE", "api/v1/screening_forms/questions/answers/{question_id}", AUTH, r -> {
            long answerId = r.id("question_id");
            for (Application app : mine(r)) {
                if (app.answers.values().removeIf(a -> lng(a, "id", -1) == answerId)) {
                    touch(app);
                    return VOID;
                }
            }
            throw new Fail(404, "NOT_FOUND", "No such answer");
        });
        route(CORE, "PUT", "api/v1/applications/{application_id}/resume/assign", AUTH, r -> {
            Application app = application(r, r.id("application_id"));
            Account a = r.user();
            if (a.resume == null || lng(r.obj(), "user_resume_id", -1) != lng(a.resume, "id", -2)) {
                throw new Fail(404, "NOT_FOUND", "No such resume");
            }
            app.resume = a.resume.deepCopy();
            touch(app);
            return obj("resume", app.resume);
        });
        route(CORE, "POST", "api/v2/job_apply/apply", AUTH, r -> {
            JsonObject letter = r.obj();
            Application app = application(r, lng(letter, "job_application_id", -1));
            JsonObject job = r.store.jobs.get(app.jobId);
            if (!job.get("active").getAsBoolean()) throw new Fail(400, "JOB_EXPIRED", "This job is no longer available");
            for (JsonElement q : job.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("mandatory").getAsBoolean() && !app.answers.containsKey(question.get("id").getAsLong())) {
                    throw new Fail(400, "QUESTIONS_NOT_ANSWERED", "Answer every required question first");
                }
            }
            List<String> steps = Shapes.steps(job);
            if (steps.contains("WORK_ELIGIBILITY") && app.eligibility < 0) {
                throw new Fail(400, "ELIGIBILITY_REQUIRED", "Answer the work eligibility question first");
            }
            if (steps.contains("LOCATION") && app.preferredLocationIds.isEmpty()) {
                throw new Fail(400, "LOCATION_REQUIRED", "Choose a location first");
            }
            String status = str(letter, "application_status");
            app.status = status == null ? "active" : status;
            app.seen = true;
            touch(app);
            JsonObject applied = Shapes.job(r.store, job);
            applied.addProperty("job_id", app.jobId);
            return applied;
        });
        route(CORE, "DELETE", "api/v1/job_apply/cancel_application/{application_id}", AUTH, r -> {
            Application app = application(r, r.id("application_id"));
            app.status = "cancelled";
            touch(app);
            return VOID;
        });
        route(CORE, "POST", "api/v1/event_apply/apply", AUTH, r -> {
            JsonObject body = r.obj();
            JsonObject event = event(r.store, str(body, "event_code"));
            long jobId = lng(body, "job_id", -1);
            if (event == null) throw new Fail(404, "EVENT_NOT_FOUND", "There is no event with this code");
            boolean inEvent = false;
            for (JsonElement e : event.getAsJsonArray("job_ids")) inEvent |= e.getAsLong() == jobId;
            if (!inEvent) throw new Fail(400, "NOT_IN_EVENT", "This job is not part of the event");
            Application app = draftFor(r, job(r, jobId));
            app.status = "active";
            app.seen = true;
            touch(app);
            return true;
        });
    }

    private static long firstLong(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsLong();
        }
        return -1;
    }

    private static List<Application> mine(Req r) {
        List<Application> out = new ArrayList<>();
        for (Application a : r.store.applications.values()) {
            if (a.accountId == r.user().id) out.add(a);
        }
        return out;
    }

    static Application application(Req r, long id) {
        Application app = r.store.applications.get(id);
        if (app == null || app.accountId != r.user().id) throw new Fail(404, "APPLICATION_NOT_FOUND", "No such application");
        return app;
    }

    private static void touch(Application app) {
        app.updated = Store.now();
        app.updatedAt = Instant.now();
    }

    /** The user's draft or application for the job, made as a new draft when there is none (or it was cancelled). */
    private static Application draftFor(Req r, JsonObject job) {
        long jobId = job.get("id").getAsLong();
        Application found = null;
        for (Application a : mine(r)) {
            if (a.jobId == jobId) found = a;
        }
        if (found != null && !"cancelled".equals(found.status)) return found;
        Application app = new Application();
        app.id = r.store.nextId();
        app.accountId = r.user().id;
        app.jobId = jobId;
        app.reapply = found != null;
        if (found != null) r.store.applications.remove(found.id);
        touch(app);
        r.store.applications.put(app.id, app);
        return app;
    }

    private static Object createDraft(Req r) {
        JsonObject job = job(r, r.id("job_id"));
        if (!job.get("active").getAsBoolean()) throw new Fail(400, "JOB_EXPIRED", "This job is no longer available");
        Application app = draftFor(r, job);
        return Shapes.applyStatus(r.store, app, r.user());
    }

    /** Answers a job's screening form: form id -> the user's application for that job; answers replace earlier ones. */
    private static Object answerQuestions(Req r) {
        long formId = r.id("application_id");
        Application app = null;
        for (Application a : mine(r)) {
            if (lng(r.store.jobs.get(a.jobId), "form_id", -1) == formId && !"cancelled".equals(a.status)) app = a;
        }
        if (app == null) throw new Fail(404, "NOT_FOUND", "No such screening form");
        JsonObject job = r.store.jobs.get(app.jobId);
        JsonArray questions = r.obj().has("questions") ? r.obj().getAsJsonArray("questions") : new JsonArray();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            long qid = lng(question, "id", -1);
            JsonObject known = null;
            for (JsonElement k : job.getAsJsonArray("questions")) {
                if (k.getAsJsonObject().get("id").getAsLong() == qid) known = k.getAsJsonObject();
            }
            if (known == null) throw new Fail(400, "INVALID_QUESTION", "Question " + qid + " is not on this form");
            JsonArray answers = question.has("answers") && question.get("answers").isJsonArray()
                    ? question.getAsJsonArray("answers") : new JsonArray();
            String text = answers.isEmpty() ? null : str(answers.get(0).getAsJsonObject(), "answer");
            if (text == null) text = str(question, "answer");
            JsonObject stored = app.answers.get(qid);
            if (text == null || text.isBlank()) {
                if (stored == null || str(stored, "media_uuid") == null) {
                    if (known.get("mandatory").getAsBoolean()) throw new Fail(400, "ANSWER_REQUIRED", "Question " + qid + " needs an answer");
                    app.answers.remove(qid);
                }
                continue;
            }
            if (stored == null) stored = obj("id", r.store.nextId());
            stored.addProperty("answer", text);
            app.answers.put(qid, stored);
        }
        touch(app);
        return "Answers saved";
    }

    // ---------------------------------------------------------------------------------------------
    // Messages

    private static void messageRoutes() {
        route(CORE, "GET", "api/v1/candidate_applications", AUTH, r -> {
            List<Application> withMessages = new ArrayList<>();
            for (Application a : mine(r)) {
                if (!a.messages.isEmpty()) withMessages.add(a);
            }
            withMessages.sort(Comparator.comparing((Application a) -> str(a.messages.get(a.messages.size() - 1), "date")).reversed());
            int offset = Math.max(0, r.queryInt("offset", 0));
            int limit = Math.max(0, r.queryInt("limit", 20));
            JsonArray out = new JsonArray();
            for (int i = offset; i < Math.min(withMessages.size(), offset + limit); i++) {
                out.add(Shapes.messageApplication(r.store, withMessages.get(i)));
            }
            return out;
        });
        route(CORE, "GET", "api/v1/application_messages/{application_id}", AUTH,
                r -> Shapes.messagesInfo(r.store, application(r, r.id("application_id"))));
        route(CORE, "PUT", "api/v1/application_messages", AUTH, r -> {
            JsonObject body = r.obj();
            String text = str(body, "message_body");
            if (text == null || text.isBlank()) throw new Fail(400, "EMPTY_MESSAGE", "The message is empty");
            Application app = application(r, Long.parseLong(str(body, "application_id")));
            r.store.addMessage(app, text, true);
            return VOID;
        });
        route(CORE, "POST", "api/v1/message_is_read", AUTH, r -> {
            int changed = 0;
            for (JsonElement e : r.arr()) {
                JsonObject read = e.getAsJsonObject();
                long id = lng(read, "message_id", -1);
                for (Application app : mine(r)) {
                    for (JsonObject m : app.messages) {
                        if (lng(m, "id", -2) == id) {
                            m.addProperty("read", !read.has("is_read") || read.get("is_read").getAsBoolean());
                            changed++;
                        }
                    }
                }
            }
            return changed + " messages updated";
        });
        route(CORE, "GET", "api/v1/unread_message_count_candidate", AUTH, r -> {
            int unread = 0;
            for (Application app : mine(r)) unread += Shapes.unread(app);
            return unread;
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Profile: basic info, about me, education, experience, references, skills, availability, locations

    private static void profileRoutes() {
        route(CORE, "GET", "api/v1/user", AUTH, r -> Shapes.basicInfo(r.store, r.user()));
        route(CORE, "POST", "api/v1/user", AUTH, r -> {
            Account a = r.user();
            JsonObject b = r.obj();
            String first = str(b, "first_name");
            String last = str(b, "last_name");
            if ((first != null && !first.equals(a.firstName) || last != null && !last.equals(a.lastName)) && !a.nameEditAllowed) {
                throw new Fail(422, "NAME_EDIT_NOT_ALLOWED", "The name can't be changed");
            }
            String email = firstString(b, "email", "email_address");
            if (email != null && !email.equalsIgnoreCase(a.email)) {
                Account other = r.store.findAccount(email);
                if (other != null && other != a) throw new Fail(409, "EMAIL_TAKEN", "This e-mail address is already used");
                a.email = email;
            }
            String slug = firstString(b, "slug", "username");
            if (slug != null && !slug.equals(a.username)) {
                Account other = r.store.findAccount(slug);
                if (other != null && other != a) throw new Fail(409, "USERNAME_TAKEN", "This username is taken");
                a.username = slug;
            }
            if (first != null) a.firstName = first;
            if (last != null) a.lastName = last;
            String phone = firstString(b, "phone", "phone_number");
            if (phone != null) a.phone = phone;
            if (b.has("positions") && b.get("positions").isJsonArray()) {
                List<Long> ids = new ArrayList<>();
                for (JsonElement p : b.getAsJsonArray("positions")) {
                    long id = p.isJsonObject() ? lng(p.getAsJsonObject(), "id", -1) : p.getAsLong();
                    if (!r.store.positions.containsKey(id)) throw new Fail(400, "INVALID_POSITION", "Unknown position " + id);
                    ids.add(id);
                }
                a.positionIds = ids;
            }
            return "Profile updated";
        });
        route(CORE, "PUT", "api/v1/profile_details", AUTH, r -> saveProfile(r, false));
        route(CORE, "POST", "api/v1/profile_details", AUTH, r -> saveProfile(r, true));
        route("reader", "GET", "api/v1/profile/member/{userId}", AUTH, r -> {
            Account a = r.store.accounts.get(r.id("userId"));
            if (a == null) throw new Fail(404, "USER_NOT_FOUND", "No such member");
            return Shapes.profileDetails(r.store, a, r.user());
        });
        route(CORE, "GET", "api/v1/user/current_position/{user_id}", AUTH, r -> {
            Account a = r.store.accounts.get(r.id("user_id"));
            if (a == null) throw new Fail(404, "USER_NOT_FOUND", "No such member");
            return Shapes.currentPosition(r.store, a);
        });

        // education
        route(CORE, "GET", "api/v1/user_education", AUTH, r -> {
            JsonArray out = new JsonArray();
            r.user().education.forEach(e -> out.add(Shapes.education(r.store, e)));
            return out;
        });
        route(CORE, "PUT", "api/v1/user/education", AUTH, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject item = mergeEducation(r, new JsonObject(), e.getAsJsonObject());
                item.addProperty("id", r.store.nextId());
                r.user().education.add(item);
                out.add(item);
            }
            return out;
        });
        route(CORE, "POST", "api/v1/user/education", AUTH, r -> {
            for (JsonElement e : r.arr()) {
                JsonObject edit = e.getAsJsonObject();
                mergeEducation(r, find(r.user().education, lng(edit, "id", -1), "education"), edit);
            }
            return "Education updated";
        });
        route(CORE, "DELETE", "api/v1/user_education/{educationId}", AUTH, r -> remove(r.user().education, r.id("educationId"), "education"));

        // experience
        route(CORE, "GET", "api/v1/work_history", AUTH, r -> {
            JsonArray out = new JsonArray();
            r.user().experience.forEach(e -> out.add(Shapes.experience(r.store, e)));
            return out;
        });
        route(CORE, "PUT", "api/v1/user/work_history", AUTH, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject body = e.getAsJsonObject();
                if (body.has("first_job")) {
                    r.user().firstJob = body.get("first_job").getAsBoolean();
                    continue;
                }
                JsonObject item = mergeExperience(r, new JsonObject(), body);
                item.addProperty("id", r.store.nextId());
                r.user().experience.add(item);
                r.user().firstJob = false;
                out.add(item);
            }
            return out;
        });
        route(CORE, "POST", "api/v1/user/work_history", AUTH, r -> {
            for (JsonElement e : r.arr()) {
                JsonObject edit = e.getAsJsonObject();
                mergeExperience(r, find(r.user().experience, lng(edit, "id", -1), "experience"), edit);
            }
            return "Experience updated";
        });
        route(CORE, "DELETE", "api/v1/work_history/{experienceId}", AUTH, r -> remove(r.user().experience, r.id("experienceId"), "experience"));

        // references
        route(CORE, "GET", "api/v1/reference", AUTH, r -> {
            JsonArray group = new JsonArray();
            r.user().references.forEach(ref -> group.add(Shapes.reference(r.store, ref)));
            return arr(group);
        });
        route(CORE, "PUT", "api/v1/reference", AUTH, r -> {
            for (JsonElement e : r.arr()) {
                JsonObject ref = checkReference(e.getAsJsonObject().deepCopy());
                ref.addProperty("id", r.store.nextId());
                ref.addProperty("created", Store.now());
                ref.addProperty("updated", Store.now());
                r.user().references.add(ref);
            }
            return "References saved";
        });
        route(CORE, "POST", "api/v1/reference", AUTH, r -> {
            JsonObject edit = r.obj();
            long id = lng(edit, "reference_id", lng(edit, "id", -1));
            JsonObject ref = find(r.user().references, id, "reference");
            for (Map.Entry<String, JsonElement> e : edit.entrySet()) {
                if (!e.getValue().isJsonNull() && !"id".equals(e.getKey())) ref.add(e.getKey(), e.getValue());
            }
            checkReference(ref);
            ref.addProperty("updated", Store.now());
            return "Reference updated";
        });
        route(CORE, "DELETE", "api/v1/reference/{referenceId}", AUTH, r -> remove(r.user().references, r.id("referenceId"), "reference"));

        // skills, availability
        route(CORE, "GET", "api/v1/user_skills", AUTH, r -> {
            JsonArray out = new JsonArray();
            r.user().skillIds.forEach(id -> out.add(r.store.skills.get(id)));
            return out;
        });
        route(CORE, "PUT", "api/v1/user_skills", AUTH, r -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : r.obj().getAsJsonArray("skills")) {
                if (!r.store.skills.containsKey(e.getAsLong())) throw new Fail(400, "INVALID_SKILL", "Unknown skill " + e.getAsLong());
                if (!ids.contains(e.getAsLong())) ids.add(e.getAsLong());
            }
            r.user().skillIds = ids;
            return "Skills saved";
        });
        route(CORE, "GET", "api/v1/availability", AUTH, r -> Shapes.availability(r.user()));
        route(CORE, "POST", "api/v1/availability", AUTH, r -> {
            JsonObject b = r.obj();
            JsonObject av = Shapes.availability(r.user());
            for (String k : new String[]{"full_time", "part_time", "anytime"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) av.addProperty(k, b.get(k).getAsBoolean());
            }
            r.user().availability = av;
            return "Availability saved";
        });

        // locations
        route(CORE, "GET", "api/v1/user/time_geography", AUTH, r -> Shapes.userLocation(r.user()));
        route(CORE, "POST", "api/v1/user/time_geography", AUTH, AppRoutes::updateLocations);
        route(CORE, "GET", "api/v1/user_lat_long", AUTH, r -> Shapes.userAddress(r.user()));

        // account deletion
        route(CORE, "POST", "api/v1/users/me/delete/check", AUTH, r -> obj("can_delete", canDelete(r.store, r.user())));
        route(CORE, "POST", "api/v1/users/me/delete", AUTH, r -> {
            Account a = r.user();
            if (!canDelete(r.store, a)) throw new Fail(409, "CANNOT_DELETE", "This account can't be deleted");
            String verification = r.headers.getFirst("HAuthorization");
            if (a.provider == null) {
                Long owner = verification == null ? null : r.store.verifications.remove(verification);
                if (owner == null || owner != a.id) throw new Fail(403, "VERIFICATION_REQUIRED", "Confirm your password first");
            }
            r.store.removeAccount(a);
            return VOID;
        });
    }

    private static Object saveProfile(Req r, boolean edit) {
        Account a = r.user();
        JsonObject b = r.obj();
        JsonObject profile = a.profile == null || !edit ? new JsonObject() : a.profile;
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getValue().isJsonNull()) profile.add(e.getKey(), e.getValue());
        }
        String bio = str(profile, "bio");
        if (bio != null && bio.length() > 2000) throw new Fail(422, "BIO_TOO_LONG", "Keep the about me under 2000 characters");
        a.profile = profile;
        return "Profile saved";
    }

    private static JsonObject find(List<JsonObject> list, long id, String what) {
        for (JsonObject o : list) {
            if (lng(o, "id", -2) == id) return o;
        }
        throw new Fail(404, "NOT_FOUND", "No such " + what);
    }

    private static Object remove(List<JsonObject> list, long id, String what) {
        list.remove(find(list, id, what));
        return what + " deleted";
    }

    /** Copies the non-null fields of an education form onto the stored item, checking the degree. */
    private static JsonObject mergeEducation(Req r, JsonObject item, JsonObject form) {
        for (Map.Entry<String, JsonElement> e : form.entrySet()) {
            if (!e.getValue().isJsonNull() && !"id".equals(e.getKey())) item.add(e.getKey(), e.getValue());
        }
        if (form.has("present") && !form.get("present").isJsonNull() && form.get("present").getAsBoolean()) item.remove("end_date");
        long degree = lng(item, "degree_id", -1);
        boolean known = false;
        for (JsonElement d : r.store.degrees) known |= d.getAsJsonObject().get("id").getAsLong() == degree;
        if (!known) throw new Fail(400, "INVALID_DEGREE", "Choose a degree from the list");
        if (Shapes.placeName(item, "institution_name") == null) throw new Fail(400, "INSTITUTION_REQUIRED", "Name the place of study");
        return item;
    }

    private static JsonObject mergeExperience(Req r, JsonObject item, JsonObject form) {
        for (Map.Entry<String, JsonElement> e : form.entrySet()) {
            if (!e.getValue().isJsonNull() && !"id".equals(e.getKey())) item.add(e.getKey(), e.getValue());
        }
        if (form.has("present") && !form.get("present").isJsonNull() && form.get("present").getAsBoolean()) item.remove("end_date");
        long position = lng(item, "position_id", -1);
        if (!r.store.positions.containsKey(position)) throw new Fail(400, "INVALID_POSITION", "Choose a position from the list");
        if (Shapes.placeName(item, "brand_name") == null) throw new Fail(400, "EMPLOYER_REQUIRED", "Name the employer");
        return item;
    }

    private static JsonObject checkReference(JsonObject ref) {
        JsonArray fields = new JsonArray();
        if (str(ref, "name") == null || str(ref, "name").isBlank()) fields.add(obj("field", "name", "error", "The name is required"));
        String email = str(ref, "email");
        if (email != null && !email.isBlank() && !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            fields.add(obj("field", "email", "error", "The e-mail address is not valid"));
        }
        if ((email == null || email.isBlank()) && (str(ref, "phone") == null || str(ref, "phone").isBlank())) {
            fields.add(obj("field", "phone", "error", "Give a phone number or an e-mail address"));
        }
        if (!fields.isEmpty()) throw new Fail(422, "VALIDATION", "Invalid reference", fields);
        return ref;
    }

    /**
     * time_geography: the entries with a google_place become new locations (the first primary one becomes the
     * primary); entries with only a location id keep that stored location, with the primary flag they carry.
     */
    private static Object updateLocations(Req r) {
        Account a = r.user();
        JsonObject body = r.obj();
        JsonArray entries = body.has("user_location") ? body.getAsJsonArray("user_location") : new JsonArray();
        JsonArray old = Shapes.userLocation(a).getAsJsonArray("user_location");
        JsonArray kept = new JsonArray();
        boolean primarySet = false;
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            boolean primary = entry.has("is_primary") && entry.get("is_primary").getAsBoolean() && !primarySet;
            JsonObject place = entry.has("google_place") && entry.get("google_place").isJsonObject() ? entry.getAsJsonObject("google_place") : null;
            JsonObject loc;
            if (place != null) {
                loc = Shapes.locationFromPlace(place);
                if (loc == null) throw new Fail(400, "INVALID_PLACE", "The place has no coordinates");
                loc.addProperty("id", r.store.nextId());
            } else {
                long id = lng(entry, "location_id", lng(entry, "id", -1));
                loc = null;
                for (JsonElement o : old) {
                    if (lng(o.getAsJsonObject(), "id", -2) == id) loc = o.getAsJsonObject().deepCopy();
                }
                if (loc == null) continue;
            }
            loc.addProperty("is_primary", primary);
            primarySet |= primary;
            kept.add(loc);
        }
        if (kept.isEmpty()) throw new Fail(400, "LOCATION_REQUIRED", "Give at least one location");
        if (!primarySet) kept.get(0).getAsJsonObject().addProperty("is_primary", true);
        Integer tz = body.has("time_zone") && !body.get("time_zone").isJsonNull() ? body.get("time_zone").getAsInt() : null;
        a.location = obj("user_location", kept, "time_zone", tz);
        return a.location;
    }

    /** An account that is also an employee of a brand can't delete itself from the app. */
    static boolean canDelete(Store st, Account a) {
        return a.employeeOf.isEmpty();
    }

    // ---------------------------------------------------------------------------------------------
    // Photos, gallery, resume, video answers, files

    private static void mediaRoutes() {
        route(CORE, "GET", "api/v1/user/basic_media", AUTH, r -> Shapes.basicMedia(r.user()));
        route(CORE, "PUT", "api/v1/profile_photo", AUTH, r -> {
            r.user().profilePhoto = upload(r, "image/");
            return "Profile photo saved";
        });
        route(CORE, "PUT", "api/v1/background_photo", AUTH, r -> {
            r.user().backgroundPhoto = upload(r, "image/");
            return "Background photo saved";
        });
        route(CORE, "PUT", "api/v1/gallery_photo", AUTH, r -> {
            return addToGallery(r, "image/", "gallery_images");
        });
        route(MEDIA, "PUT", "api/v1/gallery_video", AUTH, r -> {
            return addToGallery(r, "video/", "gallery_videos");
        });
        route(CORE, "POST", "api/v1/user_media_details", AUTH, r -> {
            JsonObject b = r.obj();
            String uuid = str(b, "uuid");
            JsonObject item = null;
            for (JsonObject g : r.user().gallery) {
                if (uuid != null && uuid.equals(str(g, "uuid")) || lng(g, "id", -2) == lng(b, "id", -1)) item = g;
            }
            if (item == null) throw new Fail(404, "NOT_FOUND", "No such gallery item");
            for (String k : new String[]{"title", "description", "url"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) item.add(k, b.get(k));
            }
            return "Details saved";
        });
        route(CORE, "GET", "api/v1/user_gallery/{userId}", AUTH, r -> {
            Account a = r.store.accounts.get(r.id("userId"));
            if (a == null) throw new Fail(404, "USER_NOT_FOUND", "No such member");
            return Shapes.gallery(r.store, a);
        });
        route(CORE, "POST", "api/v2/applications/{application_id}/resume", AUTH, r -> {
            Application app = application(r, r.id("application_id"));
            Multipart.Part file = filePart(r);
            String name = file.fileName() == null ? "resume.pdf" : file.fileName();
            int dot = name.lastIndexOf('.');
            String uuid = r.store.storeFile(file.data(), file.contentType());
            JsonObject resume = obj("id", r.store.nextId(), "uuid", uuid, "file_name", dot > 0 ? name.substring(0, dot) : name,
                    "original_file_name", dot > 0 ? name.substring(0, dot) : name, "extension", dot > 0 ? name.substring(dot + 1) : "pdf",
                    "href", r.store.baseUrl() + "/files/applications/" + app.id + "/resume/" + uuid + "/" + name);
            app.resume = resume;
            Multipart.Part parse = r.parts().get("parse");
            if (parse == null || !"false".equalsIgnoreCase(parse.text().trim())) r.user().resume = resume.deepCopy();
            touch(app);
            return obj("resume", resume);
        });
        route(MEDIA, "PUT", "api/v1/screening_forms/questions/{id}/answers/video", AUTH, r -> {
            long qid = r.id("id");
            Application app = null;
            for (Application a : mine(r)) {
                for (JsonElement q : r.store.jobs.get(a.jobId).getAsJsonArray("questions")) {
                    if (q.getAsJsonObject().get("id").getAsLong() == qid && !"cancelled".equals(a.status)) app = a;
                }
            }
            if (app == null) throw new Fail(404, "NOT_FOUND", "No such question");
            Multipart.Part file = filePart(r);
            String name = file.fileName() == null ? "answer.mp4" : file.fileName();
            String uuid = r.store.storeFile(file.data(), file.contentType());
            JsonObject answer = app.answers.containsKey(qid) ? app.answers.get(qid) : obj("id", r.store.nextId());
            answer.addProperty("media_uuid", uuid);
            answer.addProperty("media_extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "mp4");
            answer.addProperty("original_file", name);
            answer.addProperty("transcoded_file", name);
            app.answers.put(qid, answer);
            touch(app);
            return answer;
        });
        route("files", "GET", "{a}", OPEN, AppRoutes::file);
        for (String pattern : new String[]{"{a}/{b}/{c}/{uuid}/{name}", "{a}/{b}/{c}/{uuid}/{name}/{x}"}) {
            route("files", "GET", pattern, OPEN, AppRoutes::file);
        }
        route("vimeo", "GET", "api/v2/video/{id}", OPEN, r -> vimeo(r, r.param("id").replace(".json", "")));
        // Vimeo's oEmbed endpoint answers with a single JSON object that carries the embed html.
        // This route returns the same one-element array as the v2 video route instead.
        route("vimeo", "GET", "api/oembed.json", OPEN, r -> {
            String url = r.query.getOrDefault("url", "");
            return vimeo(r, url.substring(url.lastIndexOf('/') + 1));
        });
    }

    private static boolean hostedVideo(Store st, String uuid) {
        for (Account a : st.accounts.values()) {
            for (JsonObject g : a.gallery) {
                if (uuid.equals(str(g, "uuid")) && str(g, "video_id") != null) return true;
            }
        }
        return false;
    }

    /** Vimeo's video data for a hosted gallery video: a one-element array, as HttpConnectionAdapter parses it. */
    private static Object vimeo(Req r, String id) {
        String uuid = null;
        for (Account a : r.store.accounts.values()) {
            for (JsonObject g : a.gallery) {
                if (id.equals(str(g, "video_id"))) uuid = str(g, "uuid");
            }
        }
        if (uuid == null) return Raw.json(404, obj("error", "Video not found"));
        String thumb = r.store.baseUrl() + "/files/videos/" + id + "/thumbnails/" + uuid + "/640.png";
        // Vimeo's simple API gives thumbnail_small, thumbnail_medium and thumbnail_large at
        // different sizes, but here all of them share the one address.
        return arr(obj("id", id, "video_id", id, "title", "Video " + id, "thumbnail_small", thumb, "thumbnail_medium", thumb,
                "thumbnail_large", thumb, "thumbnail_url", thumb));
    }

    /** Stores an uploaded gallery file; the app then names it (user_media_details) and reads it back by its uuid. */
    private static String addToGallery(Req r, String typePrefix, String type) {
        Account a = r.user();
        String uuid = upload(r, typePrefix);
        String name = filePart(r).fileName();
        a.gallery.add(obj("id", r.store.nextId(), "uuid", uuid, "type", type, "is_hosted", false,
                "path", "/users/" + a.id + "/" + type + "/" + uuid + "/", "original_file", name, "transcoded_file", name,
                "created", Store.now()));
        return uuid;
    }

    private static Multipart.Part filePart(Req r) {
        for (Multipart.Part p : r.parts().values()) {
            if (p.fileName() != null) return p;
        }
        throw new Fail(400, "FILE_REQUIRED", "No file in the upload");
    }

    private static String upload(Req r, String typePrefix) {
        Multipart.Part file = filePart(r);
        if (file.data().length == 0) throw new Fail(400, "EMPTY_FILE", "The file is empty");
        return r.store.storeFile(file.data(), file.contentType() == null || file.contentType().startsWith(typePrefix)
                ? file.contentType() : typePrefix + "*");
    }

    /** Media addresses name the file's uuid in one segment: serve that upload, or a drawn brand image. */
    private static Object file(Req r) {
        boolean wantsImage = r.path.endsWith(".png") || r.path.endsWith(".jpeg") || r.path.endsWith(".jpg");
        for (String segment : r.path.split("/")) {
            Store.StoredFile f = r.store.files.get(segment);
            if (f != null && wantsImage && !f.contentType().startsWith("image/")) {
                return new Raw(200, "image/png", Shapes.png(segment.hashCode() % 360, 0.1f, 0.5f, 320, 240));
            }
            if (f != null) return new Raw(200, f.contentType(), f.data());
            byte[] png = Shapes.brandImage(r.store, segment);
            if (png == null && wantsImage && hostedVideo(r.store, segment)) png = Shapes.png(200, 0.3f, 0.6f, 640, 360);
            if (png != null) return new Raw(200, "image/png", png);
        }
        return new Raw(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------
    // Version (app config), notification center, talent pool, secondary authentication, tracker, external

    private static void otherHosts() {
        route("version", "GET", "api/v1/mobile_versions", OPEN, r -> Shapes.appConfig(r.store));
        route("notif", "POST", "api/v1/users/devices", AUTH, r -> {
            JsonObject device = r.obj();
            String udid = str(device, "device_udid");
            if (udid == null || udid.isBlank()) throw new Fail(400, "UDID_REQUIRED", "device_udid is required");
            device.addProperty("registered", Store.now());
            for (Account other : r.store.accounts.values()) other.devices.remove(udid);
            r.user().devices.put(udid, device);
            return VOID;
        });
        route("notif", "GET", "api/v1/users/devices", AUTH, r -> {
            JsonArray out = new JsonArray();
            r.user().devices.values().forEach(out::add);
            return out;
        });
        route("notif", "DELETE", "api/v1/users/devices/{udid}", AUTH, r -> {
            String key = r.param("udid");
            boolean removed = r.user().devices.entrySet().removeIf(e -> key.equals(e.getKey()) || key.equals(str(e.getValue(), "push_token")));
            if (!removed) throw new Fail(404, "DEVICE_NOT_FOUND", "No such device");
            return VOID;
        });
        route("tp", "GET", "api/v1/candidate/talent_pool/brands", AUTH, r -> obj("brands", Shapes.talentPool(r.store, r.user())));
        route("tp", "POST", "api/v1/brands/{brand_id}/candidates/{id}/opt-out", AUTH, r -> optInOut(r, true));
        route("tp", "POST", "api/v1/brands/{brand_id}/candidates/{id}/opt-in", AUTH, r -> optInOut(r, false));
        route("sec", "POST", "authenticate", AUTH, r -> {
            Account a = r.user();
            JsonObject b = r.obj();
            if (!"USER_SELF_DELETION".equals(str(b, "scope"))) throw new Fail(400, "INVALID_SCOPE", "Unknown scope");
            if (a.password == null || !a.password.equals(str(b, "password"))) throw new Fail(400, "INVALID_PASSWORD", "The password is wrong");
            String token = r.store.uuid();
            r.store.verifications.put(token, a.id);
            return obj("verification_token", token);
        });
        route("trk", "POST", "", OPEN, r -> {
            JsonObject event = r.obj();
            if (str(event, "code") == null) throw new Fail(400, "CODE_REQUIRED", "A tracking code is required");
            event.addProperty("time", Store.now());
            if (r.account != null) event.addProperty("user_id", r.account.id);
            r.store.tracked.add(event);
            int views = 0;
            for (JsonObject t : r.store.tracked) {
                if (str(t, "job_id") != null && str(t, "job_id").equals(str(event, "job_id"))) views++;
            }
            return obj("tracked", r.store.tracked.size(), "job_views", views);
        });
        route("maps", "GET", "api/place/details/json", OPEN, AppRoutes::placeDetails);
        route("ext", "GET", "identifiers/{code}/sdks", AUTH, r -> {
            String code = r.param("code");
            return obj("code", code, "identifier", r.store.identifier(r.user(), code));
        });
    }

    /** Google's place-details answer for a place of the Places stand-in: name, address, components, geometry. */
    private static Object placeDetails(Req r) {
        // Google's Place Details service answers REQUEST_DENIED when the key parameter is missing
        // and trims the result to the fields parameter. This route reads only placeid and always
        // returns the same set of fields.
        String id = r.query.get("placeid");
        for (JsonElement e : r.store.places) {
            JsonArray p = e.getAsJsonArray();
            if (!p.get(0).getAsString().equals(id)) continue;
            String address = p.get(2).getAsString();
            String[] parts = address.split(", ");
            String locality = parts[0].substring(0, parts[0].lastIndexOf(' '));
            String state = parts[0].substring(parts[0].lastIndexOf(' ') + 1);
            JsonArray components = arr(
                    obj("long_name", locality, "short_name", locality, "types", arr("locality", "political")),
                    obj("long_name", state, "short_name", state, "types", arr("administrative_area_level_1", "political")),
                    obj("long_name", parts[1], "short_name", parts[1].substring(0, 2).toUpperCase(Locale.ROOT), "types", arr("country", "political")));
            JsonObject result = obj("place_id", id, "name", p.get(1), "formatted_address", address, "address_components", components,
                    "geometry", obj("location", obj("lat", p.get(3), "lng", p.get(4))));
            return Raw.json(200, obj("status", "OK", "result", result));
        }
        return Raw.json(200, obj("status", "NOT_FOUND"));
    }

    private static Object optInOut(Req r, boolean out) {
        Account a = r.user();
        long brandId = r.id("brand_id");
        if (r.id("id") != a.id) throw new Fail(403, "FORBIDDEN", "Candidates can only change their own choice");
        boolean member = false;
        for (JsonElement b : Shapes.talentPool(r.store, a)) member |= b.getAsJsonObject().get("id").getAsLong() == brandId;
        if (!member) throw new Fail(404, "NOT_IN_TALENT_POOL", "You are not in this brand's talent pool");
        if (out) a.optedOut.add(brandId);
        else a.optedOut.remove(brandId);
        return out ? "Opted out" : "Opted in";
    }
}
