/*
 * Inflates the pet layout through data binding and sets itself as the layout's fragment variable.
 * onCreatePet only shows a long toast saying a pet can't be taken yet.
 */
package quadalin.videobloger.feature.pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import quadalin.videobloger.R
import quadalin.videobloger.databinding.FragmentPetBinding

class PetFragment : Fragment() {

    lateinit var binding : FragmentPetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent and attachToParent false; the fragment framework attaches
        // the returned root.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_pet,null, false)
        binding.fragment = this
        return binding.root
    }

    fun onCreatePet() {
        Toast.makeText(requireContext(),"Пока нельзя взять питомца...", Toast.LENGTH_LONG).show()
    }
}
