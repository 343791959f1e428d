/*
 * Extensions that get a ViewModel of the reified type VM, scoped to the calling fragment or
 * activity, using the factory from ViewModelFactoryProvider.
 */
package com.sylelor.candidate.utils.extensions

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider

/**
 * The fragment must be attached, since context!! throws when context is null.
 */
inline fun <reified VM : ViewModel> Fragment.viewModel() = ViewModelProvider(this,
        ViewModelFactoryProvider(context!!).viewModelFactory).get(VM::class.java)

inline fun <reified VM : ViewModel> AppCompatActivity.viewModel() = ViewModelProvider(this,
        ViewModelFactoryProvider(this).viewModelFactory).get(VM::class.java)
