/*
 * The service opens one MyDbHandler in onCreate. Each start then builds a fresh client and queues
 * one request per lookup list. Each request gets an anonymous SyncCallback whose save method
 * upserts a single row. The shared pending counter ties the replies together: onStartCommand
 * raises it by the number of requests, and every reply lowers it through answered(). Because
 * Request delivers callbacks on the main looper, the counter and the database are touched only
 * from the main thread.
 */
package com.calverex.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.calverex.helper.MyDbHandler;
import com.calverex.model.Cast;
import com.calverex.model.City;
import com.calverex.model.Country;
import com.calverex.model.Decision;
import com.calverex.model.FamilyStatus;
import com.calverex.model.FamilyValue;
import com.calverex.model.Gender;
import com.calverex.model.Language;
import com.calverex.model.MeritalStatus;
import com.calverex.model.OnBehalf;
import com.calverex.model.Religion;
import com.calverex.model.State;
import com.calverex.model.Subcast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches every lookup list from the server and stores it in MyDbHandler: a row whose id is
 * already there is updated, any other row is added. The service stops itself once every request
 * has answered, whether it succeeded or failed. SynchronisationActivity only starts it and waits a
 * fixed time, so nothing is reported back.
 */
public class SynchronisationService extends Service {

    private static final String TAG = "SynchronisationService";
    /**
     * Opened once per service instance, before any onStartCommand, and shared by every save
     * callback of every start.
     */
    private MyDbHandler db;
    /**
     * Requests still waiting for an answer, over every start of the service.
     */
    private int pending = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        db = new MyDbHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new client is built on each start, and Request reads the base URL property at that
        // moment, so a start uses whatever URL is set right then.
        WebService service = Request.create();
        // 13 must equal the number of enqueue calls below, or the count never reaches 0 or reaches
        // it too early. The value is added rather than assigned, so a second start while replies
        // from the first are still due counts both batches: 13 + 13 = 26, and stopSelf waits for
        // all 26.
        pending += 13;

        // Every callback checks the id first, so running the sync again updates existing rows
        // instead of adding a second copy.
        service.getMeritalStatus().enqueue(new SyncCallback<MeritalStatus>() {
            @Override
            void save(MeritalStatus m) {
                if (db.checkMaritalStatus(m.getStatus_id())) {
                    db.updateMaritalStatus(m.getStatus_id(), m.getStatus_name());
                } else {
                    db.addMaritalStatus(m.getStatus_id(), m.getStatus_name());
                }
            }
        });
        service.getOnBehalf().enqueue(new SyncCallback<OnBehalf>() {
            @Override
            void save(OnBehalf b) {
                if (db.checkOnBehalfEntry(b.getOn_behalf_id())) {
                    db.updateBehalfOf(b.getOn_behalf_id(), b.getBehalf_name());
                } else {
                    db.addBehalfOf(b.getOn_behalf_id(), b.getBehalf_name());
                }
            }
        });
        // Countries carry four values, and update and add receive the same four in the same order.
        service.getCountries().enqueue(new SyncCallback<Country>() {
            @Override
            void save(Country c) {
                if (db.checkCountryEntry(c.getCountry_id())) {
                    db.updateCountry(c.getCountry_id(), c.getCountry_sort_name(), c.getCountry_name(), c.getCountry_pin());
                } else {
                    db.addCountry(c.getCountry_id(), c.getCountry_sort_name(), c.getCountry_name(), c.getCountry_pin());
                }
            }
        });
        // Child rows keep their parent id: states their country_id, cities their state_id, castes
        // their religion_id and sub-castes their caste_id.
        service.getStates().enqueue(new SyncCallback<State>() {
            @Override
            void save(State s) {
                if (db.checkStateEntry(s.getState_id())) {
                    db.updateState(s.getState_id(), s.getState_name(), s.getCountry_id());
                } else {
                    db.addState(s.getState_id(), s.getState_name(), s.getCountry_id());
                }
            }
        });
        service.getCity().enqueue(new SyncCallback<City>() {
            @Override
            void save(City c) {
                if (db.checkCityEntry(c.getCity_id())) {
                    db.updateCity(c.getCity_id(), c.getName(), c.getState_id());
                } else {
                    db.addCity(c.getCity_id(), c.getName(), c.getState_id());
                }
            }
        });
        service.getLanguage().enqueue(new SyncCallback<Language>() {
            @Override
            void save(Language l) {
                if (db.checkLanguageEntry(l.getLanguage_id())) {
                    db.updateLanguage(l.getLanguage_id(), l.getLanguage_name());
                } else {
                    db.addLanguage(l.getLanguage_id(), l.getLanguage_name());
                }
            }
        });
        service.getReligion().enqueue(new SyncCallback<Religion>() {
            @Override
            void save(Religion r) {
                if (db.checkReligion(r.getReligion_id())) {
                    db.updateReligion(r.getReligion_id(), r.getReligion_name());
                } else {
                    db.addReligion(r.getReligion_id(), r.getReligion_name());
                }
            }
        });
        service.getCast().enqueue(new SyncCallback<Cast>() {
            @Override
            void save(Cast c) {
                if (db.checkCaste(c.getCaste_id())) {
                    db.updateCaste(c.getCaste_id(), c.getCaste_name(), c.getReligion_id());
                } else {
                    db.addCaste(c.getCaste_id(), c.getCaste_name(), c.getReligion_id());
                }
            }
        });
        service.getSubCast().enqueue(new SyncCallback<Subcast>() {
            @Override
            void save(Subcast s) {
                if (db.checkSubCast(s.getSub_caste_id())) {
                    db.updateSubCast(s.getSub_caste_id(), s.getSub_caste_name(), s.getCaste_id());
                } else {
                    db.addSubCast(s.getSub_caste_id(), s.getSub_caste_name(), s.getCaste_id());
                }
            }
        });
        service.getFamilyValue().enqueue(new SyncCallback<FamilyValue>() {
            @Override
            void save(FamilyValue v) {
                if (db.checkFamilyValue(v.getFamily_value_id())) {
                    db.updateFamilyValue(v.getFamily_value_id(), v.getFamily_value_name());
                } else {
                    db.addFamilyValue(v.getFamily_value_id(), v.getFamily_value_name());
                }
            }
        });
        service.getFamilyStatus().enqueue(new SyncCallback<FamilyStatus>() {
            @Override
            void save(FamilyStatus s) {
                if (db.checkFamilyStatus(s.getFamily_status_id())) {
                    db.updateFamilyStatus(s.getFamily_status_id(), s.getFamily_status_name());
                } else {
                    db.addFamilyStatus(s.getFamily_status_id(), s.getFamily_status_name());
                }
            }
        });
        service.getGender().enqueue(new SyncCallback<Gender>() {
            @Override
            void save(Gender g) {
                if (db.checkGender(g.getGender_id())) {
                    db.updateGender(g.getGender_id(), g.getGender_name());
                } else {
                    db.addGender(g.getGender_id(), g.getGender_name());
                }
            }
        });
        service.getDecision().enqueue(new SyncCallback<Decision>() {
            @Override
            void save(Decision d) {
                if (db.checkDecision(d.getDecision_id())) {
                    db.updateDecision(d.getDecision_id(), d.getDecision_name());
                } else {
                    db.addDecision(d.getDecision_id(), d.getDecision_name());
                }
            }
        });
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed, so an interrupted sync is not resumed on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is offered.
        return null;
    }

    /**
     * Saves each row of a successful reply, then counts the request as answered.
     */
    private abstract class SyncCallback<T> implements Callback<List<T>> {

        /**
         * Called once per row, in the order of the reply body, on the main thread.
         */
        abstract void save(T item);

        @Override
        public void onResponse(Call<List<T>> call, Response<List<T>> response) {
            // The try wraps the saving loop, so an exception from the database stops only that
            // list. Rows saved before the exception stay saved, and answered() still runs.
            try {
                // A status outside 200–299 or a null body saves nothing, but it still counts as an
                // answer.
                if (response.isSuccessful() && response.body() != null) {
                    for (T item : response.body()) {
                        save(item);
                    }
                } else {
                    Log.e(TAG, "Sync failed: " + call.request().url() + " " + response.code());
                }
            } catch (Exception e) {
                Log.e(TAG, "Sync error: " + e.getMessage());
            }
            // This call sits outside the try, so every response lowers pending exactly once,
            // whether it was saved, rejected or threw.
            answered();
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            Log.e(TAG, "Sync failed: " + call.request().url() + " " + t.getMessage());
            // Transport failures count as answers too; otherwise the counter would stay above 0
            // and the service would never stop.
            answered();
        }
    }

    /**
     * Stops only when the count lands exactly on 0. For example, one start sets it to 13, and the
     * thirteenth reply of either kind brings it to 0.
     */
    private void answered() {
        pending--;
        if (pending == 0) {
            stopSelf();
        }
    }
}
