/*
 * Collects a student's details through four picker fields whose choices cascade. Picking a state
 * loads its cities. Picking a city loads its schools into the local database, and the school
 * picker reads them from there. Picks come back through the two onSectionChanged overloads, which
 * keep stateCode and schoolCode in step with the visible text and clear fields that depend on a
 * changed choice. register checks the form and sends it; any registration status that comes back
 * closes the screen.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.SpinnerSelectionListener
import com.raldebex.apptivevideos.data.model.Datum
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.utils.Utils
import com.raldebex.apptivevideos.ui.main.viewmodel.SignupViewModel

/**
 * Registers a student: state, city, school and class come from the server through searchable
 * pickers (the schools through the rows DataBaseHelper stores), then the form is sent. Started
 * from login and from the grade list, with "registractionFrom" saying which.
 */
class SignupActivity : AppCompatActivity(), SpinnerSelectionListener {
    private lateinit var signupViewModel: SignupViewModel
    private lateinit var mShowDialog: ShowDialog
    private lateinit var dbHelper: DataBaseHelper
    private lateinit var pHelper: PreferenceHelper
    private lateinit var etName: EditText
    private lateinit var etMobile: EditText
    private lateinit var etState: EditText
    private lateinit var etCity: EditText
    private lateinit var etSchool: EditText
    private lateinit var etClass: EditText
    /**
     * Kept whole so a picked state name can be mapped back to its code. Empty until the state list
     * arrives.
     */
    private var states: List<Datum> = emptyList()
    /**
     * cities and classes are replaced with new lists on every update, so a picker opened earlier
     * keeps the list it was handed.
     */
    private var cities = ArrayList<String>()
    private var classes = ArrayList<String>()
    /**
     * Both stay empty until a state pick or a school pick resolves them. register sends whatever
     * they hold at that moment.
     */
    private var stateCode = ""
    private var schoolCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        signupViewModel = ViewModelProvider(this)[SignupViewModel::class.java]
        mShowDialog = ShowDialog(this)
        dbHelper = DataBaseHelper(this)
        pHelper = PreferenceHelper(this)
        etName = findViewById(R.id.etName)
        etMobile = findViewById(R.id.etMobile)
        etState = findViewById(R.id.etState)
        etCity = findViewById(R.id.etCity)
        etSchool = findViewById(R.id.etSchool)
        etClass = findViewById(R.id.etClass)
        // When the caller is the grade list ("SelectClass"), the saved mobile number is filled in.
        // Any other caller leaves the field empty.
        if (intent.getStringExtra("registractionFrom") == "SelectClass") {
            etMobile.setText(pHelper.getString("mobile", ""))
        }

        signupViewModel.getStateList()!!.observe(this) { states = it.data ?: emptyList() }
        signupViewModel.getCityList()!!.observe(this) { city ->
            cities = ArrayList(city.data.orEmpty().mapNotNull { it.city })
        }
        // Each city's school list replaces the whole school table, so the table holds only the
        // schools of the last chosen city.
        signupViewModel.getSchoolList()!!.observe(this) { school ->
            dbHelper.deleteAllSchool()
            for (s in school.data.orEmpty()) {
                dbHelper.insertSchoolListData(s.mcmNo, s.name, s.city, s.stateCode, s.address)
            }
        }
        signupViewModel.getClassList()!!.observe(this) { list ->
            classes = ArrayList(list.data.orEmpty().mapNotNull { it.sclass })
        }
        // Any value posted here closes the screen; its content is not examined.
        signupViewModel.getRegistrationStatus()!!.observe(this) { finish() }

        etState.setOnClickListener {
            // Names are rebuilt from states on every tap, leaving out states with no name. Before
            // the list arrives, the picker opens empty.
            mShowDialog.mFillSimpleSpinner(this, etState, ArrayList(states.mapNotNull { it.stateName }), getString(R.string.state))
        }
        etCity.setOnClickListener {
            mShowDialog.mFillSimpleSpinner(this, etCity, cities, getString(R.string.city))
        }
        etSchool.setOnClickListener {
            // Unlike the other pickers, this one is handed dbHelper and fills from the stored
            // schools rather than from a list.
            mShowDialog.mFillSimpleSpinnerSchool(this, etSchool, getString(R.string.school), dbHelper)
        }
        etClass.setOnClickListener {
            mShowDialog.mFillSimpleSpinner(this, etClass, classes, getString(R.string.grade))
        }
        findViewById<Button>(R.id.btnRegister).setOnClickListener { register() }

        // Only states and classes load up front. Cities and schools wait for the picks they depend
        // on.
        signupViewModel.loadStates(this, "state")
        signupViewModel.loadClass(this, hashMapOf("app_type" to "AVS"))
    }

    /** A pick from the state, city or class list. */
    override fun onSectionChanged(tv: EditText, selectedText: StringBuilder, position: Int) {
        // Fields are matched by identity. A class pick matches neither branch, so it changes
        // nothing here.
        if (tv === etState) {
            // The state name must match exactly. An unmatched name leaves stateCode empty, and
            // that empty code is still sent to loadCity.
            stateCode = states.firstOrNull { it.stateName == selectedText.toString() }?.stateCode ?: ""
            // City and school depend on the state, so both fields and schoolCode are cleared
            // before the new cities load.
            etCity.setText("")
            etSchool.setText("")
            schoolCode = ""
            signupViewModel.loadCity(this, hashMapOf("state_code" to stateCode))
        } else if (tv === etCity) {
            etSchool.setText("")
            schoolCode = ""
            signupViewModel.loadSchool(this, hashMapOf("state_code" to stateCode, "city" to selectedText.toString()))
        }
    }

    /** A pick from the school list: a stored school's row, "Preschool" or "Others". */
    override fun onSectionChanged(tv: EditText, schoolText: String, ID: Int) {
        // For "X\nAddress:- Y" the name is "X" and the address is "Y". A row without the marker,
        // such as "Others", gives an empty address.
        val name = schoolText.substringBefore("\n")
        val address = schoolText.substringAfter("Address:- ", "")
        // The lookup also uses stateCode and the current city text, the same pair that chose which
        // schools were stored. The ID argument is not used.
        schoolCode = dbHelper.getSchoolCode(stateCode, etCity.text.toString(), name, address)
    }

    private fun register() {
        val fields = listOf(etName, etMobile, etState, etCity, etSchool, etClass)
        // Fields that are blank or hold only spaces stop the form. The mobile check below sees the
        // untrimmed text, so a padded number fails it.
        if (fields.any { it.text.toString().trim().isEmpty() }) {
            Toast.makeText(this, getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show()
            return
        }
        if (!Utils.mobileValidator(etMobile.text.toString())) {
            Toast.makeText(this, getString(R.string.mobile_alert), Toast.LENGTH_SHORT).show()
            return
        }
        // Only the name is trimmed; the other values go as they are. state_code and school_code
        // come from the picks, not from any field's text.
        val params = HashMap<String?, String?>()
        params["name"] = etName.text.toString().trim()
        params["mobile"] = etMobile.text.toString()
        params["state_code"] = stateCode
        params["city"] = etCity.text.toString()
        params["school_code"] = schoolCode
        params["school_name"] = etSchool.text.toString()
        params["grade"] = etClass.text.toString()
        params["app_type"] = "AVS"
        signupViewModel.registration(this, params)
    }
}
