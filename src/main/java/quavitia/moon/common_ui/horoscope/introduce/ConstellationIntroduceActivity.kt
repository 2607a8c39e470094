/*
 * Opens an introduction screen for one constellation. It reads the "type" extra, which is -1 when
 * absent, and loads the constellation list. If an entry with that type exists, it sets the title
 * bar to that entry's title and puts ConstellationIntroduceFragment, given the same type, into the
 * container. With no match, neither the title nor the fragment is set.
 */
package quavitia.moon.common_ui.horoscope.introduce

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import constellation.ConstellationRepository
import intro.ConstellationIntroduceFragment
import quavitia.moon.common.ui.R
import quavitia.moon.common.ui.databinding.AcConstellationAnalysisIntroduceBinding
import app.settings.UiUtils

class ConstellationIntroduceActivity : AppCompatActivity() {
    private lateinit var mViewBinding: AcConstellationAnalysisIntroduceBinding
    private var constellationType = 0
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = AcConstellationAnalysisIntroduceBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // The layout root must be a ConstraintLayout or this cast throws.
        UiUtils.setupRoot(this, mViewBinding.root as ConstraintLayout)
        constellationType = intent.getIntExtra("type", -1)
        intent.getBooleanExtra("isZodiac", false)
        mViewBinding.root.setBackgroundResource(R.drawable.constellation_bg)

        ConstellationRepository.loadConstellations()
        ConstellationRepository.constellations.firstOrNull { it.type == constellationType }?.let {
            mViewBinding.titleBar.title = it.title
            supportFragmentManager.beginTransaction().apply {
                val args = Bundle()
                args.putInt("type", constellationType)
                replace(R.id.container, ConstellationIntroduceFragment().apply {
                    arguments = args
                }, null)
                // Commits even after the activity state has been saved, without throwing, at the
                // risk of the transaction being lost if that state is restored.
                commitAllowingStateLoss()
            }
        }
    }

    companion object {

    }
}
