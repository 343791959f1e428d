/*
 * Records the picked environment. onEnvSelected first publishes the FlavorConfig to
 * envSelectedLiveData for the sheet to observe, then stores its lowercased name as the flavor in
 * BuildConfigProvider.
 */
package com.sylelor.candidate.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sylelor.candidate.di.harriconfig.FlavorConfig
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig
import com.sylelor.candidate.di.harriconfig.provider.BuildConfigProvider

import java.util.Locale

import javax.inject.Inject

class SylelorConfigSwitcherViewModel @Inject constructor(
    private val buildConfigProvider: BuildConfigProvider
) : ViewModel() {

    val selectedFlavor: FlavorConfig = SylelorBuildConfig.flavorConfig

    private val _envSelectedLiveData = MutableLiveData<FlavorConfig>()
    val envSelectedLiveData: MutableLiveData<FlavorConfig> = _envSelectedLiveData

    fun onEnvSelected(flavorConfig: FlavorConfig) {
        _envSelectedLiveData.value = flavorConfig
        // Locale.ENGLISH makes the lowercase result the same on every device locale, so
        // locale-specific letter rules cannot change the stored name.
        val flavor = flavorConfig.name.lowercase(Locale.ENGLISH)
        buildConfigProvider.flavor = flavor
    }
}
