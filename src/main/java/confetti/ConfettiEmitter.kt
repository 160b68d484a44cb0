package confetti

import android.graphics.Color
import nl.dionsegijn.konfetti.KonfettiView
import java.util.Random

class ConfettiEmitter(val view: KonfettiView) {
    /**
     * Must be assigned before the first read, since reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var renderSystem: di.c_2
    var positionGenerator: gi.a_2
    var velocityGenerator: gi.b_2

    init {
        // both generators share one random source
        val random = Random()
        positionGenerator = gi.a_2(random)
        velocityGenerator = gi.b_2(random)
    }

    /**
     * Until a caller replaces them, there is one colour, one size and one shape.
     */
    var colors: IntArray = intArrayOf(Color.RED)
    var sizes: Array<fi.c_2> = arrayOf(fi.c_2(16))
    var shapes: Array<fi.b_2> = arrayOf(fi.b_2.c_2.a)
    var emitterConfig: fi.a_2 = fi.a_2()
    var gravity: fi.d_2 = fi.d_2(0f, 0.01f)

}
