/*
 * Lists games as RecyclerView rows built from three parallel lists: a name, a gender flag that
 * picks a male or female icon, and a game description. The row count comes from names alone, so
 * genders and games need an entry at every index names has. Rows reuse the custom_list_item
 * layout, and the holder looks up the icon and both text views once.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltetec.munchkinlevelcounter.R

class GamesListAdapter(
    private val activity: Activity,
    private val names: ArrayList<String>,
    private val genders: ArrayList<Boolean>,
    private val games: ArrayList<String>
) : RecyclerView.Adapter<GamesListAdapter.GameItemHolder?>() {

    class GameItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val genderIcon: ImageView = view.findViewById(R.id.imageViewGenderIcon)
        val nameView: TextView = view.findViewById(R.id.textViewName)
        val descriptionView: TextView = view.findViewById(R.id.textViewDescription)
    }

    override fun onBindViewHolder(holder: GameItemHolder, position: Int) {
        // A true flag selects the male icon. Both branches set an image, so a recycled row never
        // keeps the previous row's icon.
        if (genders[position]) {
            holder.genderIcon.setImageResource(R.drawable.ic_male)
        } else {
            holder.genderIcon.setImageResource(R.drawable.ic_female)
        }
        holder.nameView.text = names[position]
        holder.descriptionView.text = games[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemHolder {
        return GameItemHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.custom_list_item, parent, false)
        )
    }
    override fun getItemCount(): Int {
        return names.size
    }
}
