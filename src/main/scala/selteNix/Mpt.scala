/*
 * Converts a tab-separated file into numeric ids taken from the maps of a Datab loaded from the
 * first argument. Strings missing from a map get fresh ids from the shared stock map, written with
 * an "s" prefix. Output is the new stock entries as "id,string", then "==", then the converted
 * lines in input order.
 */
package selteNix
import scala.io.Source._
import scala.collection.mutable.{ArrayBuffer, Map => MuMap}

object Mpt {
  val stock: MuMap[String, Int] = MuMap("方向（人）"->1, "場所（仮）"->2)
  /**
   * Starts at 2 to match the two preset stock entries, so the first new string gets 3.
   */
  var stockpointer = 2
  def main(args: Array[String]): Unit = {
    val fileBPT = args(0)
    val filePTCP = args(1)
    val dbf = new Datab
    dbf.load(fileBPT)
    mkdistFile(filePTCP, dbf)
  }

  def mkdistFile(file: String, dbf: Datab): Unit = {
    val outf: ArrayBuffer[String] = ArrayBuffer()
    val source = fromFile(file)
    for (line <- source.getLines) {
      // whole lines already known to the dictionary are written as their number
      val ol: Int = dbf.linem.getOrElse(line, -1)
      if ( ol < 0 ) outf += getEachItems(line, dbf)
      else outf += ol.toString
    }
    source.close()
    // Values above 2 are exactly the ids added during this run; the two presets are skipped.
    for ((k, v) <- stock) if (v > 2) println(s"$v,$k")
    println("==")
    for (i <- outf) println(i)
  }

  def getEachItems(line: String, dbf:Datab): String = {
    val item = line.split("\t")
    val size = item.size

    size match {
      case 1 => getN(dbf.snum, item(0))
      // The five extra tabs make the output seven columns wide, with the last five empty.
      case 2 => getN(dbf.mnum, item(0)) + "\t" + getN(dbf.surf, item(1)) + "\t\t\t\t\t"
      case 5 | 7 => {
        val lout =
          getN(dbf.mnum, item(0)) + "\t" +
            getN(dbf.surf, item(1)) + "\t" +
            getN(dbf.base, item(2)) + "\t" +
            getN(dbf.yomi, item(3)) + "\t" +
            getN(dbf.pos,  item(4)) 
        if ( size == 7 )
          // The seventh field is copied unchanged, not looked up.
          lout + "\t" + getN(dbf.sem, item(5)) + "\t" + item(6)
        else lout
      }
      case _ => "nani?" + line
    }
  }

  def getN(dbfX:MuMap[String, Int], str: String): String = {
    val n = dbfX.getOrElse(str, -1)
    n match { 
      case -1 => checkAddStock(str)
      case _  => n.toString
    }
  }

  // strings missing from the dictionary get their own ids, written with an "s" prefix
  def checkAddStock(in: String): String = {
    val n: Int = stock.getOrElse(in, -1)
    val out = n match {
      case -1 => {
        stockpointer += 1
        stock += (in -> stockpointer)
        stockpointer
      }
      case _ => n
    }
    s"s$out"
  }
}
