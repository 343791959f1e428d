/*
 * Base activity that inflates a view binding in onCreate through the constructor-supplied inflater
 * and shows its root.
 */
package ai.ixreno.core.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VIEW_BINDING : ViewBinding>(
    private val bindingInflater: (inflater: LayoutInflater) -> VIEW_BINDING,
) : AppCompatActivity() {

    /**
     * Uninitialized until onCreate runs; earlier access throws.
     */
    lateinit var binding: VIEW_BINDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
    }

}
