/*
 * Prints each line of the file named by the first argument, with one trailing whitespace character
 * removed when text precedes it.
 */
package selteNix
import scala.io.Source._

object cutReduSpace {
  def main(args: Array[String]): Unit = {
    val file = args(0)
    for ( line <- fromFile(file).getLines ) {
      val pat = """(.+)\s+$""".r
      val lout = line match {
        case pat(out) => out
        case _        => line
      }
      println(lout)
    }
  }
}
