package my.solvovio.earlyedition.view.support.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.databinding.AgentSupportTixActivityBinding

/**
 * Hosts the agent's "requires my action" ticket list. A tapped ticket goes out on
 * SupportTixListToDetailRxBus, which SupportMainActivity (below this screen) turns into the detail.
 */
class SupportAgentTixActivity : AppCompatActivity() {

    private lateinit var binding: AgentSupportTixActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AgentSupportTixActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On a re-creation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, SupportAgentTixFragment.newInstance())
                .commit()
        }
    }
}
