/*
 * Part of the backend stand-in (see StubServer): builds the JSON bodies in the shapes of the app's models
 * (their Gson names) from the Store's catalogue and account data.
 */
package com.sylelor.stubserver;

import static com.sylelor.stubserver.Store.lng;
import static com.sylelor.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sylelor.stubserver.Store.Account;
import com.sylelor.stubserver.Store.Application;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Shapes {

    /** The app's date format for message, application and profile dates ("EEE, d MMM yyyy HH:mm:ss z", GMT). */
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH)
            .withZone(ZoneOffset.UTC);

    private Shapes() {
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(tree(item));
        return a;
    }

    private static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : StubServer.GSON.toJsonTree(v);
    }

    static String appDate(String isoUtc) {
        return isoUtc == null ? null : APP_DATE.format(LocalDateTime.parse(isoUtc).toInstant(ZoneOffset.UTC));
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    static JsonObject user(Store st, Account a) {
        if (!"candidate".equals(a.type) || !a.registered) {
            throw new StubServer.Fail(403, "USER_NOT_MAPPED", "This account has no candidate profile");
        }
        return obj("id", a.id, "username", a.username, "email_address", a.email, "first_name", a.firstName, "last_name", a.lastName,
                "phone_number", a.phone, "user_type", a.provider == null ? "basic-user" : a.provider + "-user",
                "is_social_login", a.provider != null, "is_employer_user", false,
                "profile_image", a.profilePhoto == null ? null : photoUrl(st, a, "user_profile", a.profilePhoto),
                "background_image", a.backgroundPhoto == null ? null : photoUrl(st, a, "user_background", a.backgroundPhoto));
    }

    static JsonObject basicInfo(Store st, Account a) {
        JsonArray positions = new JsonArray();
        a.positionIds.forEach(id -> positions.add(positionType(st, st.positions.get(id), a)));
        return obj("first_name", a.firstName, "last_name", a.lastName, "email", a.email, "phone", a.phone,
                "slug", a.username, "positions", positions, "is_first_and_last_name_edit_allowed", a.nameEditAllowed);
    }

    static JsonObject positionType(Store st, JsonObject position, Account a) {
        boolean mine = a != null && a.positionIds.contains(position.get("id").getAsLong());
        return obj("id", position.get("id"), "name", position.get("name"), "checked", mine);
    }

    static String photoUrl(Store st, Account a, String kind, String uuid) {
        return st.baseUrl() + "/files/users/" + a.id + "/" + kind + "/" + uuid + "/240_240.jpeg";
    }

    static JsonObject basicMedia(Account a) {
        return obj("user_profile", a.profilePhoto == null ? null : obj("uuid", a.profilePhoto),
                "user_background", a.backgroundPhoto == null ? null : obj("uuid", a.backgroundPhoto));
    }

    static JsonObject availability(Account a) {
        return a.availability != null ? a.availability.deepCopy() : obj("full_time", false, "part_time", false, "anytime", false);
    }

    static JsonObject education(Store st, JsonObject e) {
        JsonObject degree = null;
        for (JsonElement d : st.degrees) {
            if (d.getAsJsonObject().get("id").getAsLong() == lng(e, "degree_id", -1)) degree = d.getAsJsonObject();
        }
        JsonObject place = placeOf(e);
        return obj("UserEducation", obj("id", e.get("id"),
                "Institution", obj("name", placeName(e, "institution_name"), "City", place == null ? null : place.get("City")),
                "DisciplineLookup", obj("name", str(e, "discipline")),
                "DegreeLookup", degree,
                "start_date", str(e, "start_date"), "end_date", str(e, "end_date")));
    }

    static JsonObject experience(Store st, JsonObject e) {
        JsonObject position = st.positions.get(lng(e, "position_id", -1));
        JsonObject place = placeOf(e);
        return obj("Work", obj("id", e.get("id"), "description", str(e, "description"), "brand_id", 0,
                "start_date", str(e, "start_date"), "end_date", str(e, "end_date"),
                "custom_position", position == null ? str(e, "custom_position") : null,
                "Brand", obj("id", 0, "name", placeName(e, "brand_name"), "Location", place == null ? null
                        : obj("City", place.get("City"), "State", place.get("State"), "Country", place.get("Country"))),
                "Position", position == null ? null : obj("id", position.get("id"), "name", position.get("name"))));
    }

    static JsonObject reference(Store st, JsonObject ref) {
        JsonObject out = ref.deepCopy();
        out.addProperty("reference_id", lng(ref, "id", 0));
        out.addProperty("created", appDate(str(ref, "created")));
        out.addProperty("updated", appDate(str(ref, "updated")));
        return out;
    }

    static JsonObject currentPosition(Store st, Account a) {
        JsonObject current = null;
        for (JsonObject e : a.experience) {
            if (e.has("present") && !e.get("present").isJsonNull() && e.get("present").getAsBoolean()) current = e;
        }
        if (current == null && !a.experience.isEmpty()) current = a.experience.get(a.experience.size() - 1);
        JsonObject position = current == null ? null : st.positions.get(lng(current, "position_id", -1));
        return obj("current_position", current == null ? null : obj("id", current.get("id"),
                "position", position == null ? str(current, "custom_position") : str(position, "name"),
                "brand_name", placeName(current, "brand_name"),
                "category", position == null ? null : str(st.positionTypes.get(position.get("position_type_id").getAsLong()), "name")));
    }

    static JsonObject profileDetails(Store st, Account a, Account viewer) {
        JsonArray skills = new JsonArray();
        a.skillIds.forEach(id -> skills.add(st.skills.get(id)));
        JsonArray refs = new JsonArray();
        a.references.forEach(r -> refs.add(reference(st, r)));
        JsonArray exp = new JsonArray();
        a.experience.forEach(e -> exp.add(experience(st, e)));
        JsonArray edu = new JsonArray();
        a.education.forEach(e -> edu.add(education(st, e)));
        JsonElement position = currentPosition(st, a).get("current_position");
        JsonObject current = position != null && position.isJsonObject() ? position.getAsJsonObject() : null;
        return obj("profile_image", a.profilePhoto, "background_image", a.backgroundPhoto,
                "current_job", current == null ? null : current.get("position"),
                "current_category", current == null ? null : current.get("category"),
                "user_info", obj("first_name", a.firstName, "last_name", a.lastName, "slug", a.username,
                        "first_job", Boolean.TRUE.equals(a.firstJob)),
                "user_profile", a.profile, "is_shortlisted", false, "is_owner", viewer == a,
                "user_skill", skills, "reference", refs, "experience", exp, "education", edu, "availability", availability(a));
    }

    static JsonObject gallery(Store st, Account a) {
        JsonArray items = new JsonArray();
        for (JsonObject g : a.gallery) {
            JsonObject item = g.deepCopy();
            item.addProperty("created", appDate(str(g, "created")));
            items.add(item);
        }
        return obj("video_domain", st.baseUrl() + "/files", "gallery", items);
    }

    // ---------------------------------------------------------------------------------------------
    // Locations

    static JsonObject userLocation(Account a) {
        if (a.location != null && a.location.has("user_location")) return a.location.deepCopy();
        JsonArray list = new JsonArray();
        if (a.location != null) {
            JsonObject seed = a.location;
            list.add(location(a.id * 1000 + 1, str(seed, "city"), str(seed, "state"), str(seed, "country"),
                    seed.get("latitude").getAsDouble(), seed.get("longitude").getAsDouble(), true));
        }
        return obj("user_location", list, "time_zone", null);
    }

    private static JsonObject location(long id, String city, String state, String country, double lat, double lng, boolean primary) {
        String name = city == null ? country : city + (state == null ? "" : ", " + state);
        return obj("id", id, "formatted_address", name + (country == null ? "" : ", " + country),
                "latitude", lat, "longitude", lng, "is_primary", primary,
                "City", obj("name", city), "State", obj("name", state), "Country", obj("name", country));
    }

    /** A stored location from a Google place-details result (address_components, geometry.location, names). */
    static JsonObject locationFromPlace(JsonObject place) {
        JsonObject geo = place.has("geometry") ? place.getAsJsonObject("geometry").getAsJsonObject("location") : place;
        Double lat = number(geo, "lat", "latitude");
        Double lng = number(geo, "lng", "longitude");
        if (lat == null || lng == null) return null;
        String city = null, state = null, country = null;
        if (place.has("address_components")) {
            for (JsonElement c : place.getAsJsonArray("address_components")) {
                JsonObject comp = c.getAsJsonObject();
                String types = comp.has("types") ? comp.get("types").toString() : "";
                if (types.contains("\"locality\"")) city = str(comp, "long_name");
                else if (types.contains("administrative_area_level_1")) state = str(comp, "short_name");
                else if (types.contains("\"country\"")) country = str(comp, "long_name");
            }
        }
        if (city == null) city = str(place, "name");
        JsonObject loc = location(0, city, state, country, lat, lng, false);
        if (str(place, "formatted_address") != null) loc.addProperty("formatted_address", str(place, "formatted_address"));
        return loc;
    }

    private static Double number(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o != null && o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsDouble();
        }
        return null;
    }

    private static JsonObject placeOf(JsonObject item) {
        return item.has("google_place") && item.get("google_place").isJsonObject() ? locationFromPlace(item.getAsJsonObject("google_place")) : null;
    }

    /** The name a form gave (typed) or the name of the Google place it picked. */
    static String placeName(JsonObject item, String typedKey) {
        String typed = str(item, typedKey);
        if (typed != null && !typed.isBlank()) return typed;
        if (item.has("google_place") && item.get("google_place").isJsonObject()) return str(item.getAsJsonObject("google_place"), "name");
        return null;
    }

    static JsonObject userAddress(Account a) {
        for (JsonElement e : userLocation(a).getAsJsonArray("user_location")) {
            JsonObject loc = e.getAsJsonObject();
            if (loc.get("is_primary").getAsBoolean()) {
                return obj("city", str(loc.getAsJsonObject("City"), "name"), "region_name", str(loc.getAsJsonObject("State"), "name"),
                        "lat", loc.get("latitude"), "lon", loc.get("longitude"));
            }
        }
        throw new StubServer.Fail(404, "NO_LOCATION", "No location is set");
    }

    // ---------------------------------------------------------------------------------------------
    // Jobs and brands

    static String brandMediaUuid(JsonObject brand, String kind) {
        return UUID.nameUUIDFromBytes((kind + "-" + brand.get("id").getAsLong()).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String brandMediaHref(Store st, JsonObject brand, String kind) {
        return st.baseUrl() + "/files/brands/" + brand.get("id").getAsLong() + "/brand_" + kind + "/" + brandMediaUuid(brand, kind) + "/240_240.png";
    }

    private static JsonArray brandMedia(Store st, JsonObject brand) {
        String base = "brands/" + brand.get("id").getAsLong();
        return arr(obj("type", "profile_image", "uuid", brandMediaUuid(brand, "profile"), "path", base + "/brand_profile",
                        "href", brandMediaHref(st, brand, "profile"), "file_extension", "png", "is_profile_primary", true),
                obj("type", "background_image", "uuid", brandMediaUuid(brand, "background"), "path", base + "/brand_background",
                        "href", brandMediaHref(st, brand, "background"), "file_extension", "png", "is_profile_primary", false));
    }

    private static JsonObject spots(String city, String state, String country) {
        return obj("City", obj("name", city), "State", obj("name", state, "code", state), "Country", obj("name", country));
    }

    private static JsonObject jobLocation(JsonObject loc) {
        String address = str(loc, "street") + ", " + str(loc, "city") + " " + str(loc, "state") + " " + str(loc, "postal_code");
        JsonObject location = obj("id", loc.get("id"), "street", str(loc, "street"), "city", str(loc, "city"), "state", str(loc, "state"),
                "postal_code", loc.get("postal_code"), "formated_address", address,
                "latitude", loc.get("latitude"), "longitude", loc.get("longitude"), "suite", 0,
                "Location", spots(str(loc, "city"), str(loc, "state"), str(loc, "country")));
        location.getAsJsonObject("Location").addProperty("formatted_address", address);
        return location;
    }

    private static JsonArray names(JsonArray values) {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement v : values) out.add(obj("id", i++, "name", v.getAsString()));
        return out;
    }

    /** models.Job: a card of the search, the passed-jobs list and the apply answer. */
    static JsonObject job(Store st, JsonObject job) {
        JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
        JsonObject position = st.positions.get(job.get("position_id").getAsLong());
        JsonObject loc = job.getAsJsonObject("location");
        return obj("id", job.get("id"), "aliasPosition", str(job, "alias_position"),
                "brand", obj("id", brand.get("id"), "name", brand.get("name"), "profileImageUUID", brandMediaUuid(brand, "profile"),
                        "background_image", brandMediaUuid(brand, "background"),
                        "Location", spots(str(brand, "city"), str(brand, "state"), str(brand, "country"))),
                "hecs", brand.get("hecs"), "cuisines", brand.get("cuisines"),
                "position", obj("id", position.get("id"), "name", position.get("name")),
                "locations", arr(jobLocation(loc)),
                "profileImageUUID", brandMediaUuid(brand, "profile"), "brackgroundImageUUID", brandMediaUuid(brand, "background"),
                "profile_image_file_extension", "png",
                "brand_media", obj("backgronud_image_href", brandMediaHref(st, brand, "background"),
                        "profile_image_href", brandMediaHref(st, brand, "profile")));
    }

    private static Application applicationOf(Store st, Account a, long jobId) {
        if (a == null) return null;
        for (Application app : st.applications.values()) {
            if (app.accountId == a.id && app.jobId == jobId) return app;
        }
        return null;
    }

    private static JsonArray timing(JsonObject job) {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement t : job.getAsJsonArray("timing")) {
            String code = t.getAsString();
            String name = code.charAt(0) + code.substring(1).toLowerCase(Locale.ROOT).replace('_', ' ');
            out.add(obj("code", code, "id", i++, "name", name));
        }
        return out;
    }

    private static JsonArray jobSkills(Store st, JsonObject job) {
        JsonArray out = new JsonArray();
        job.getAsJsonArray("skills").forEach(s -> out.add(st.skills.get(s.getAsLong())));
        return out;
    }

    /** models.JobInfoDetails: {job: JobDetails, brand: BrandDetails}. */
    static JsonObject jobInfo(Store st, JsonObject job, Account viewer) {
        JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
        JsonObject position = st.positions.get(job.get("position_id").getAsLong());
        Application app = applicationOf(st, viewer, job.get("id").getAsLong());
        boolean cancelled = app != null && "cancelled".equals(app.status);
        JsonObject compensation = obj("Compensation", arr(obj("id", 1, "name", "Wage")),
                "CompensationRate", arr(obj("id", 1, "name", str(job, "pay_rate"))),
                "compensation_from", job.get("pay_from"), "compensation_to", job.get("pay_to"),
                "job_id", job.get("id"), "plus_tips", false);
        JsonObject details = obj("id", job.get("id"), "application_id", app == null || cancelled ? null : app.id,
                "Skill", jobSkills(st, job), "description", str(job, "description"), "alias_position", str(job, "alias_position"),
                "status", job.get("active").getAsBoolean() ? "published" : "expired",
                "estimated_start_date", appDate(str(job, "start_date") + "T00:00:00"),
                "is_applied", app != null && "active".equals(app.status), "is_draft", app != null && "draft".equals(app.status),
                "experience_from", job.get("experience_from"), "Timing", timing(job),
                "Compensation", arr(obj("JobCompensation", compensation)),
                "JobLocation", arr(jobLocation(job.getAsJsonObject("location"))),
                "Position", obj("id", position.get("id"), "name", position.get("name")),
                "can_reapply", cancelled && job.get("active").getAsBoolean());
        return obj("job", details, "brand", brandDetails(st, brand));
    }

    static JsonObject brandDetails(Store st, JsonObject brand) {
        return obj("id", brand.get("id"), "name", brand.get("name"), "url", brand.get("url"), "slug", brand.get("slug"),
                "facebook_url", null, "inkedin_url", null, "twitter_url", null,
                "Cusine", names(brand.getAsJsonArray("cuisines")), "hecs", names(brand.getAsJsonArray("hecs")),
                "BrandMedia", brandMedia(st, brand),
                "Location", arr(spots(str(brand, "city"), str(brand, "state"), str(brand, "country"))),
                "settings", obj("currency", obj("name", str(brand, "currency"), "code", str(brand, "currency"))),
                "is_everify_enabled", brand.get("everify"), "is_privacy_shield", false);
    }

    /** models.Employer: the brand profile with its active jobs and the viewer's state on each. */
    static JsonObject employer(Store st, JsonObject brand, Account viewer) {
        JsonArray jobs = new JsonArray();
        JsonArray locations = new JsonArray();
        for (JsonObject job : st.jobs.values()) {
            if (job.get("brand_id").getAsLong() != brand.get("id").getAsLong() || !job.get("active").getAsBoolean()) continue;
            JsonObject position = st.positions.get(job.get("position_id").getAsLong());
            Application app = applicationOf(st, viewer, job.get("id").getAsLong());
            boolean cancelled = app != null && "cancelled".equals(app.status);
            JsonObject loc = employerLocation(job.getAsJsonObject("location"));
            if (!locations.contains(loc)) locations.add(loc);
            JsonArray screening = new JsonArray();
            job.getAsJsonArray("questions").forEach(q -> screening.add(obj("JobScreening", obj("Screening", arr(q)))));
            jobs.add(obj("Job", obj("id", job.get("id"), "application_id", app == null || cancelled ? null : app.id,
                    "Skill", jobSkills(st, job), "description", str(job, "description"), "alias_position", str(job, "alias_position"),
                    "status", "active", "experience_from", job.get("experience_from"), "timing", timing(job),
                    "Location", arr(loc), "Position", arr(obj("id", position.get("id"), "name", position.get("name"))),
                    "Screening", screening, "is_draft", app != null && "draft".equals(app.status),
                    "applied", app != null && "active".equals(app.status), "can_reapply", cancelled,
                    "application_mode", cancelled ? "REAPPLY" : "DEFAULT")));
        }
        return obj("id", brand.get("id"), "slug", brand.get("slug"), "name", brand.get("name"),
                "description", brand.get("description"), "is_everify_enabled", brand.get("everify"), "email", brand.get("email"),
                "hecs", names(brand.getAsJsonArray("hecs")), "Cusine", names(brand.getAsJsonArray("cuisines")),
                "Location", locations, "Jobs", jobs, "BrandMedia", brandMedia(st, brand));
    }

    private static JsonObject employerLocation(JsonObject loc) {
        String address = str(loc, "street") + ", " + str(loc, "city") + " " + str(loc, "state") + " " + str(loc, "postal_code");
        return obj("id", loc.get("id"), "street", str(loc, "street"), "formatted_address", address, "formated_address", address,
                "latitude", loc.get("latitude"), "longitude", loc.get("longitude"),
                "City", obj("name", str(loc, "city")), "State", obj("name", str(loc, "state")), "Country", obj("name", str(loc, "country")),
                "city", str(loc, "city"), "state", str(loc, "state"));
    }

    static JsonObject event(JsonObject e) {
        return obj("id", e.get("id"), "event_code", e.get("code"), "promo_code", e.get("promo_code"), "name", e.get("name"),
                "description", e.get("description"), "date", e.get("date"), "jobs_count", e.getAsJsonArray("job_ids").size());
    }

    // ---------------------------------------------------------------------------------------------
    // Applications and messages

    private static boolean hasText(JsonObject o, String key) {
        String v = str(o, key);
        return v != null && !v.isBlank();
    }

    static JsonObject applyStatus(Store st, Application app, Account a) {
        JsonObject profile = a.profile;
        JsonObject av = availability(a);
        return obj("is_expired", !st.jobs.get(app.jobId).get("active").getAsBoolean(),
                "is_draft", "draft".equals(app.status), "is_applied", "active".equals(app.status),
                "has_about_me", hasText(profile, "bio"),
                "has_availability", av.get("full_time").getAsBoolean() || av.get("part_time").getAsBoolean() || av.get("anytime").getAsBoolean(),
                "has_education", !a.education.isEmpty(), "has_photo", a.profilePhoto != null,
                "has_reference", !a.references.isEmpty(), "has_resume", a.resume != null, "has_skills", !a.skillIds.isEmpty(),
                "has_three_words", hasText(profile, "word1") && hasText(profile, "word2") && hasText(profile, "word3"),
                "has_work", !a.experience.isEmpty() || Boolean.TRUE.equals(a.firstJob), "is_login", true,
                "application_id", app.id, "job_application_mode", app.reapply ? "REAPPLY" : "DEFAULT");
    }

    /** models.JobApplication: one row of "my applications". */
    static JsonObject jobApplication(Store st, Application app) {
        JsonObject job = st.jobs.get(app.jobId);
        JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
        JsonObject loc = job.getAsJsonObject("location");
        boolean mandatory = false;
        for (JsonElement q : job.getAsJsonArray("questions")) mandatory |= q.getAsJsonObject().get("mandatory").getAsBoolean();
        return obj("is_everify_enabled", brand.get("everify"), "last_updated", appDate(app.updated),
                "alias_position", str(job, "alias_position"), "seen_by_applicant", app.seen, "job_application_id", app.id,
                "status", app.status, "brand_name", brand.get("name"), "cover_image_path", "brands/" + brand.get("id") + "/brand_profile",
                "cover_image_uuid", brandMediaUuid(brand, "profile"), "cover_image_file_extension", "png",
                "position", str(st.positions.get(job.get("position_id").getAsLong()), "name"),
                "city", str(loc, "city"), "state", str(loc, "state"), "brand_id", brand.get("id"), "job_id", job.get("id"),
                "mandatory_question", mandatory, "invited_to_apply", false,
                "job_status", job.get("active").getAsBoolean() ? "active" : "inactive", "brand_type", "BRAND",
                "preferredLocationIds", StubServer.GSON.toJsonTree(app.preferredLocationIds),
                "job_application_mode", app.reapply ? "REAPPLY" : "DEFAULT");
    }

    static final java.util.List<String> DEFAULT_STEPS = java.util.List.of("RESUME", "PHONE", "WORK_ELIGIBILITY", "LOCATION",
            "AVAILABILITY_MATRIX", "WORK_HISTORY");
    static final java.util.Set<String> OPTIONAL_STEPS = java.util.Set.of("RESUME", "WORK_HISTORY");

    /** The form steps a job asks for (seed "steps", else the default ones); screening questions come on top. */
    static java.util.List<String> steps(JsonObject job) {
        if (!job.has("steps")) return DEFAULT_STEPS;
        java.util.List<String> out = new java.util.ArrayList<>();
        job.getAsJsonArray("steps").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** models.JobApplicationForm: the steps the job asks for, with what the user gave so far. */
    static JsonObject applicationForm(Store st, Application app, Account a) {
        JsonObject job = st.jobs.get(app.jobId);
        JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
        JsonArray options = new JsonArray();
        for (String step : steps(job)) options.add(obj("code", step, "is_optional", OPTIONAL_STEPS.contains(step)));
        JsonArray questions = new JsonArray();
        for (JsonElement q : job.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            JsonObject answer = app.answers.get(question.get("id").getAsLong());
            questions.add(obj("id", question.get("id"), "question", question.get("question"), "type", question.get("type"),
                    "is_mandatory", question.get("mandatory"),
                    "answers", answer == null ? new JsonArray() : arr(answer)));
        }
        if (!questions.isEmpty()) options.add(obj("code", "SCREENING_FORM", "is_optional", false));
        JsonObject loc = jobLocation(job.getAsJsonObject("location"));
        loc.addProperty("checked", app.preferredLocationIds.contains(loc.get("id").getAsLong()));
        JsonObject eligibility = obj("name", str(job, "eligibility"), "work_eligibility_options", arr(
                obj("id", 1, "label", "Yes, I am eligible to work in " + str(job, "eligibility"), "is_selected", app.eligibility == 1),
                obj("id", 2, "label", "No, I need sponsorship", "is_selected", app.eligibility == 2)));
        JsonArray days = new JsonArray();
        if (app.availabilityMatrix != null && app.availabilityMatrix.has("days")) {
            days = app.availabilityMatrix.getAsJsonArray("days");
        } else {
            for (String day : new String[]{"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"}) {
                days.add(obj("day", day, "morning", false, "evening", false));
            }
        }
        JsonArray primary = new JsonArray();
        for (JsonElement e : userLocation(a).getAsJsonArray("user_location")) {
            if (e.getAsJsonObject().get("is_primary").getAsBoolean()) primary.add(e);
        }
        return obj("id", app.id, "is_education_dates_mandatory", false, "job_locations", arr(loc),
                "user_location", primary.isEmpty() ? null : primary.get(0),
                "work_eligibility", eligibility, "job_application_options", obj("options", options),
                "user_resume", a.resume, "resume", app.resume, "availability_matrix", obj("days", days),
                "screening_forms", questions.isEmpty() ? new JsonArray()
                        : arr(obj("id", job.get("form_id"), "type", "SCREENING", "questions", questions)),
                "message", null, "is_everify_enabled", brand.get("everify"));
    }

    static int unread(Application app) {
        int n = 0;
        for (JsonObject m : app.messages) {
            if (!m.get("read").getAsBoolean()) n++;
        }
        return n;
    }

    static JsonObject messageApplication(Store st, Application app) {
        JsonObject job = st.jobs.get(app.jobId);
        JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
        return obj("application_id", app.id, "brand_name", brand.get("name"), "brand_photo", brandMediaUuid(brand, "profile"),
                "brand_photo_path", "brands/" + brand.get("id") + "/brand_profile", "brand_photo_file_extension", "png",
                "position", str(job, "alias_position"),
                "last_message_date", appDate(str(app.messages.get(app.messages.size() - 1), "date")),
                "unread_counter", unread(app), "brand_id", brand.get("id"), "bucket", 0, "application_status", app.status);
    }

    static JsonObject messagesInfo(Store st, Application app) {
        JsonObject job = st.jobs.get(app.jobId);
        JsonObject brand = st.brands.get(job.get("brand_id").getAsLong());
        JsonObject position = st.positions.get(job.get("position_id").getAsLong());
        JsonArray messages = new JsonArray();
        for (JsonObject m : app.messages) {
            messages.add(obj("id", m.get("id"), "application_id", app.id, "body", m.get("body"),
                    "sender_type", m.get("from_candidate").getAsBoolean() ? "candidate" : "employer",
                    "created", appDate(str(m, "date")), "is_read", m.get("read")));
        }
        return obj("job_id", job.get("id"), "messages", messages, "brand_id", brand.get("id"),
                "brand_image", brandMediaUuid(brand, "profile"), "brand_image_path", "brands/" + brand.get("id") + "/brand_profile",
                "brand_image_file_extension", "png", "brand_name", brand.get("name"), "brand_slug", brand.get("slug"),
                "position_name", str(job, "alias_position"), "position_code", str(position, "name"));
    }

    // ---------------------------------------------------------------------------------------------
    // Talent pool, app config, images

    /** The talent pools the candidate is in: brands with a pool that the candidate applied to or works for. */
    static JsonArray talentPool(Store st, Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject brand : st.brands.values()) {
            long id = brand.get("id").getAsLong();
            boolean applied = false;
            for (Application app : st.applications.values()) {
                applied |= app.accountId == a.id && st.jobs.get(app.jobId).get("brand_id").getAsLong() == id;
            }
            boolean employee = a.employeeOf.contains(id);
            if (!brand.get("talent_pool").getAsBoolean() || !applied && !employee) continue;
            out.add(obj("id", id, "name", brand.get("name"), "external_name", brand.get("name"),
                    "logo_href", brandMediaHref(st, brand, "profile"), "is_opted_out", a.optedOut.contains(id),
                    "user_has_employee_status_tag", employee));
        }
        return out;
    }

    static JsonObject appConfig(Store st) {
        String base = "http://" + System.getProperty("sylelor.server.configHost", "localhost") + ":" + st.port;
        boolean maintenance = Boolean.getBoolean("sylelor.server.maintenance");
        Instant now = Instant.now();
        String action = System.getProperty("sylelor.server.maintenanceAction", "NO_ACTION");
        JsonObject urls = obj("core_url", base + "/core/", "core_reader_url", base + "/reader/", "media_url", base + "/media/",
                "mobile_version_url", base + "/version/", "core_notification_center_url", base + "/notif/",
                "talent_pool_url", base + "/tp/", "user_secondary_authentication_lambda_url", base + "/sec/",
                "external_token_generator_url", base + "/ext/", "media_cloudfront_url", base + "/files",
                "video_cloudfront_url", base + "/files", "sylelor_website_url", base + "/web");
        JsonObject maintenanceConfig = obj("start_time", Store.DATE_TIME.format(maintenance ? now.minusSeconds(600) : st.started),
                "end_time", Store.DATE_TIME.format(maintenance ? now.plusSeconds(3600) : st.started),
                "status", maintenance ? "IN_MAINTENANCE" : "OUT_OF_MAINTENANCE", "post_maintenance_action", action,
                "post_maintenance_action_time", System.getProperty("sylelor.server.maintenanceActionTime", Store.DATE_TIME.format(st.started)));
        return obj("force_update", Boolean.getBoolean("sylelor.server.forceUpdate"),
                "latest_version", System.getProperty("sylelor.server.latestVersion", "4.0.9"), "urls", urls,
                "api_pulling_frequency", Long.getLong("sylelor.server.pullingSeconds", 60),
                "cache_config", obj("invalidation", obj("effective_on", Store.DATE_TIME.format(st.started), "frequency_mode", "LIFETIME")),
                "maintenance", maintenanceConfig, "debug_enabled", false, "segment_mode", "ANALYTICS");
    }

    /** A plain image in the brand's own colour for the seeded brand logos and covers (uploads are served as sent). */
    static byte[] brandImage(Store st, String uuid) {
        for (JsonObject brand : st.brands.values()) {
            boolean profile = uuid.equals(brandMediaUuid(brand, "profile"));
            if (!profile && !uuid.equals(brandMediaUuid(brand, "background"))) continue;
            int hue = (int) (brand.get("id").getAsLong() * 67 % 360);
            return profile ? png(hue, 0.6f, 0.7f, 120, 120) : png(hue, 0.35f, 0.9f, 240, 120);
        }
        return null;
    }

    /** A PNG of one solid colour (hue in degrees): brand images and video thumbnails, which no upload gives. */
    static byte[] png(int hue, float saturation, float brightness, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.abs(hue) / 360f, saturation, brightness);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) img.setRGB(x, y, rgb);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
